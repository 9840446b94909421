/*
 * Stand-in for the Weibo SDK's WeiboShareSDK (not served). The Weibo app is not on these machines: a
 * request is handed to it by an Intent, and its answer comes back as the extras errCode and errMsg.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WeiboShareSDK {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    /** The lowest versionCode of the Weibo app that takes shares from other apps. */
    private static final int MIN_SUPPORTED_VERSION = 1000;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPI(context, appKey);
    }

    private static class WeiboShareAPI implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        WeiboShareAPI(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        private PackageInfo weiboApp() {
            try {
                return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        /** The Weibo app keeps no list of registered apps here: the app key goes with each request. */
        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return weiboApp() != null;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            PackageInfo app = weiboApp();
            return app != null && app.versionCode >= MIN_SUPPORTED_VERSION;
        }

        @Override
        public void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            Intent intent = new Intent().setPackage(WEIBO_PACKAGE)
                    .putExtra("appKey", appKey).putExtra("transaction", request.transaction);
            WeiboMultiMessage message = request.multiMessage;
            if (message.textObject != null) {
                intent.putExtra("text", message.textObject.text)
                        .putExtra("actionUrl", message.textObject.actionUrl);
            }
            if (message.imageObject != null) {
                intent.putExtra("imageData", message.imageObject.imageData);
            }
            activity.startActivity(intent);
        }

        @Override
        public void handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            if (intent != null && intent.hasExtra("errCode")) {
                BaseResponse answer = new BaseResponse();
                answer.errCode = intent.getIntExtra("errCode", 0);
                answer.errMsg = intent.getStringExtra("errMsg");
                response.onResponse(answer);
            }
        }
    }
}
