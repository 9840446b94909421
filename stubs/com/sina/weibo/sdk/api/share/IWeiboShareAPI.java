/*
 * Stand-in for the Weibo SDK's IWeiboShareAPI (not served): sharing through the Weibo app.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    void handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}
