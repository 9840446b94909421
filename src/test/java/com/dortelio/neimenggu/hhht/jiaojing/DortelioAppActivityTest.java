/*
 * Launches the activity through Robolectric's full create, start and resume cycle. It then checks
 * the WebView's last loaded URL and the three share settings, which come from the test build's
 * string resources. The page helper is also used by the other tests to reach the WebView and its
 * JavaScript interfaces.
 */
package com.dortelio.neimenggu.hhht.jiaojing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.dortelio.neimenggu.hhht.jiaojing.config.ShareConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launch test: the app starts as Android starts it, and prints the page it loaded. */
@RunWith(RobolectricTestRunner.class)
public class DortelioAppActivityTest {
    /** The activity's WebView, through which the page calls the app. */
    static WebView page(DortelioAppActivity activity) {
        // Relies on init's setContentView making the WebView the only child, and so the first, of
        // the content frame. A layout that wrapped it would break this cast.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startsWithItsPageAndShareConfig() {
        DortelioAppActivity activity = Robolectric.buildActivity(DortelioAppActivity.class).setup().get();
        String url = shadowOf(page(activity)).getLastLoadedUrl();
        System.out.println("DortelioAppActivity loaded " + url);
        assertEquals("file:///android_asset/www/index.html", url);
        ShareConfig config = activity.getShareConfig();
        // These expected values must match the string resources the tests are built with, not
        // those of a release build.
        assertEquals("Jiaojing", config.getAppName());
        assertEquals("http://example.com/share", config.getShareUrl());
        assertEquals("/jiaojing/", config.getAppPath());
    }
}
