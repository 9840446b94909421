/*
 * Stand-in for Apache Cordova's CordovaActivity (not served): an Activity that shows the app's page
 * in a WebView. Only the members this app calls.
 */
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebView;

public class CordovaActivity extends Activity {
    protected WebView appView;

    public void init() {
        appView = new WebView(this);
        appView.getSettings().setJavaScriptEnabled(true);
        setContentView(appView);
    }

    /**
     * Cordova calls init itself when appView is null, but this stub needs init to be called first.
     */
    public void loadUrl(String url) {
        appView.loadUrl(url);
    }

    /** Goes back one page in the WebView's history; false when there is none. */
    public boolean backHistory() {
        if (appView.canGoBack()) {
            appView.goBack();
            return true;
        }
        return false;
    }
}
