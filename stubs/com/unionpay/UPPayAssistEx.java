/*
 * Stand-in for UnionPay's UPPayAssistEx (not served). A payment is handed to the UnionPay plugin by
 * an Intent; no order is ever reported paid here.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class UPPayAssistEx {
    private static final String PLUGIN_PACKAGE = "com.unionpay.uppay";

    /** Returns -1 when the plugin is not installed, else 0 once the payment is handed to it. */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        try {
            activity.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        activity.startActivity(new Intent().setPackage(PLUGIN_PACKAGE)
                .putExtra("tn", tn).putExtra("mode", mode));
        return 0;
    }

    /** Asks the system to install the plugin. */
    public static void installUPPayPlugin(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + PLUGIN_PACKAGE)));
    }
}
