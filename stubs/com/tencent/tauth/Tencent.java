/*
 * Stand-in for the Tencent SDK's Tencent (not served). The QQ app is not on these machines: a share
 * is handed to the QQ app by an Intent when it is installed, and reported as an error when not.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The context is ignored in this stub, whereas the Tencent SDK uses it.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError("未安装QQ，无法分享"));
            return;
        }
        activity.startActivity(new Intent().setPackage(QQ_PACKAGE)
                .putExtra("appId", appId).putExtra("params", params));
    }
}
