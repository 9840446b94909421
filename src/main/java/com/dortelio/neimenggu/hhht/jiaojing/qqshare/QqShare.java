/*
 * Turns a '#'-separated share request from the web page into a QQ share through the Tencent SDK.
 * share parses the fields, fills a Bundle with them and with ShareConfig values, and passes it to
 * shareToQQ with a ShareListener holding the same imageUrl, so any callback can reach
 * onShareFinished and remove the saved picture. The Tencent instance is made lazily on the first
 * share unless initTencent ran earlier.
 */
package com.dortelio.neimenggu.hhht.jiaojing.qqshare;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.JavascriptInterface;

import com.tencent.tauth.Tencent;
import com.dortelio.neimenggu.hhht.jiaojing.R;
import com.dortelio.neimenggu.hhht.jiaojing.DortelioAppActivity;
import com.dortelio.neimenggu.hhht.jiaojing.config.ShareConfig;

import java.io.File;

public class QqShare {
    /**
     * Package-private so ShareListener can show its error toast on this activity.
     */
    final Activity activity;
    private ShareConfig config;
    private Tencent tencentApi;
    private String picFileName = "sharePic.jpg";
    private String storageDir = Environment.getExternalStorageDirectory().toString();
    private String picPath = null;

    public QqShare(DortelioAppActivity activity) {
        this.activity = activity;
        this.config = activity.getShareConfig();
        // storageDir has no trailing separator and nothing is inserted between the parts, so the
        // app path supplies them: an app path of "/x/" yields storageDir + "/x/sharePic.jpg".
        picPath = storageDir + config.getAppPath() + picFileName;
    }

    /** Once a share of the locally saved picture has finished, that file is deleted. */
    final void onShareFinished(String imageUrl) {
        if ("localPic".equals(imageUrl)) {
            new File(picPath).delete();
        }
    }

    public void initTencent() {
        tencentApi = Tencent.createInstance(activity.getString(R.string.app_qqapp_id),
                activity.getApplicationContext());
    }


    /**
     * shareInfo is "opinion#imageUrl#openUrl", with the literal "null" for an absent field. split
     * drops trailing empty fields, so "a##" gives one element and indexing [1] throws.
     */
    @JavascriptInterface
    public void share(String shareInfo) {
        if (tencentApi == null) {
            initTencent();
        }
        String[] optionTexts = shareInfo.split("#");
        String opinion = optionTexts[0].trim();
        String imageUrl = optionTexts[1].trim();
        String openurl = optionTexts[2].trim();
        final Bundle params = new Bundle();
        params.putString("appName", config.getAppName());
        params.putString("title", config.getAppName() + "分享");
        // For "hi#null#null" the target falls back on config.getShareUrl(), and the branch below
        // sends req_type 1 with summary "hi".
        params.putString("targetUrl", openurl.equals("null") ? config.getShareUrl() : openurl);
        if (!opinion.equals("null") && imageUrl.equals("null")) {
            params.putInt("req_type", 1);
            params.putString("summary", opinion);
        } else {
            // When opinion and imageUrl are both "null", neither branch runs and the Bundle
            // carries only appName, title and targetUrl.
            if (!imageUrl.equals("null")) {
                if ("localPic".equals(imageUrl)) {
                    // share the locally saved picture
                    params.putInt("req_type", 5);
                    // This is the same file that onShareFinished deletes once the listener reports
                    // back.
                    params.putString("imageLocalUrl", picPath);
                } else {
                    params.putInt("req_type", 1);
                    params.putString("imageUrl", imageUrl);
                    params.putString("summary", opinion);
                }
            }
        }
        tencentApi.shareToQQ(activity, params, new ShareListener(this, imageUrl));

    }
}
