package com.dortelio.neimenggu.hhht.jiaojing;

import android.os.Bundle;

import com.dortelio.neimenggu.hhht.jiaojing.config.ShareConfig;
import com.dortelio.neimenggu.hhht.jiaojing.qqshare.QqShare;

import org.apache.cordova.CordovaActivity;

/**
 * The app's start: the Cordova page, with QQ and Weibo sharing and UnionPay payment as its
 * JavaScript interfaces.
 */
public class DortelioAppActivity extends CordovaActivity {
    private ShareConfig shareConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareConfig = new ShareConfig(getString(R.string.app_name), getString(R.string.app_share_url),
                getString(R.string.app_path));
        init();
        appView.addJavascriptInterface(new QqShare(this), "qqShare");
        loadUrl("file:///android_asset/www/index.html");
    }

    public ShareConfig getShareConfig() {
        return shareConfig;
    }
}
