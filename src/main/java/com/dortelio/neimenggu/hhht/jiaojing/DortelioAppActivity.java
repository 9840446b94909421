/*
 * Starts the app: it reads the share settings from string resources, creates the Cordova WebView
 * and gives its JavaScript three Java objects, named qqShare, weiboShare and payBridge, before it
 * loads the bundled start page. The UnionPay installer and the pay bridge refer to each other. The
 * bridge posts to a main-thread Handler whose callback is the installer, and the installer is then
 * given the bridge. The activity also takes the Weibo app's answer through onResponse.
 */
package com.dortelio.neimenggu.hhht.jiaojing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dortelio.neimenggu.hhht.jiaojing.bridge.PayBridge;
import com.dortelio.neimenggu.hhht.jiaojing.config.ShareConfig;
import com.dortelio.neimenggu.hhht.jiaojing.qqshare.QqShare;
import com.dortelio.neimenggu.hhht.jiaojing.unionpay.UnionPayInstaller;
import com.dortelio.neimenggu.hhht.jiaojing.weibo.WeiboShare;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import org.apache.cordova.CordovaActivity;

/**
 * The app's start: the Cordova page, with QQ and Weibo sharing and UnionPay payment as its
 * JavaScript interfaces.
 */
public class DortelioAppActivity extends CordovaActivity implements IWeiboHandler.Response {
    private ShareConfig shareConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the interfaces are added, so any of them that calls getShareConfig while it
        // is being built finds the settings already set.
        shareConfig = new ShareConfig(getString(R.string.app_name), getString(R.string.app_share_url),
                getString(R.string.app_path));
        // init creates appView, and every addJavascriptInterface call below needs it, so those
        // calls must come after this one.
        init();
        appView.addJavascriptInterface(new QqShare(this), "qqShare");
        // initWeibo also hands this activity's Intent, which may be the Weibo app's answer, to onResponse.
        WeiboShare weiboShare = new WeiboShare(this);
        weiboShare.initWeibo();
        appView.addJavascriptInterface(weiboShare, "weiboShare");
        UnionPayInstaller installer = new UnionPayInstaller(this);
        // The Handler is bound to the main looper, so the installer handles pay messages on the UI
        // thread whatever thread the page calls pay from.
        PayBridge payBridge = new PayBridge(this, new Handler(Looper.getMainLooper(), installer));
        // Linked after construction because the bridge needs the installer's Handler first and the
        // installer needs the bridge, so one side can only be set once both exist.
        installer.setPayBridge(payBridge);
        appView.addJavascriptInterface(payBridge, "payBridge");
        // Loaded last, because added interfaces only reach the page on its next load, so the
        // page's scripts find all three when they run.
        loadUrl("file:///android_asset/www/index.html");
    }

    public ShareConfig getShareConfig() {
        return shareConfig;
    }

    /** The Weibo app's answer to a share. */
    @Override
    public void onResponse(BaseResponse response) {
        // errCode 0 means success. Any other code shows errMsg, and a null errMsg is printed as
        // the word null.
        String text = response.errCode == 0 ? "分享成功" : "分享失败：" + response.errMsg;
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
