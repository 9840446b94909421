/*
 * Starts a UnionPay payment when a Handler delivers a transaction number, guarded by a plugin
 * check. handleMessage rejects an empty message with an error dialog, then checkPluginVersion
 * inspects the installed plugin package; anything but a passing result, or a failing startPay,
 * opens the install dialog whose buttons are InstallConfirmListener and InstallCancelListener.
 * Those listeners read the package-private activity and payBridge fields, and payBridge also
 * decides the server mode.
 */
package com.dortelio.neimenggu.hhht.jiaojing.unionpay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.unionpay.UPPayAssistEx;
import com.dortelio.neimenggu.hhht.jiaojing.bridge.PayBridge;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.LOG;

public class UnionPayInstaller implements Handler.Callback {
    final CordovaActivity activity;
    /**
     * Null until setPayBridge runs; handleMessage checks for null, but both install-dialog
     * listeners dereference it, so it must be set before that dialog can be answered.
     */
    PayBridge payBridge;

    public UnionPayInstaller(CordovaActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns -1 when a package lookup throws NameNotFoundException, 0 when the first signature
     * differs from the joined reference pieces or versionCode is below 53, and 1 otherwise; e.g. a
     * matching signature with versionCode 52 gives 0, with 53 gives 1.
     */
    private int checkPluginVersion() {
        int changed;
        try {
            String[] superString = {"30820267308201d0a00302010202044","ecb7d98300d06092a8","64886f70d01010505003078310b30090603550",
                    "406130238363111300f060355040813085","368616e676","861693111300f060355040713085368616e67686169311730","15060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4","368696e612055","6e696f6e5061793111300f06035504031308556e696f6e5061","79301e170d3131313132323130343634385a170d333631313135313034","3634385a3078310b300906035504061302383631","11300f060355040813085368616e67686169311130","0f060355040713085368616e676861693117","3015060355040a130e4368696e6120556e696","f6e50617931173015060355040b130e4368696e6120556e696","f6e5061793111300f06035504031308556e696f6e50617930819f300d060","92a864886f70d010101050003818d0030818902818100c42e6236d5054ffccaa","a430ecd929d562","b1ff56cef0e21c87260c63ce3ca868bf5974c14","d9255940da7b6cd07483f4b4243fd1825b2705","08eb9b5c67474d027fa03ce35109b11604083ab6bb4df2c46240f879f","8cc1d6ed5e1b2cc00489215aec3fc2eac008e767b0215981cb5e","e94ddc285669ec06b8a405dd4341eac4ea7030203010001300d06092a864886f70d010105050003818","1001a3e74c601e3beb1b7ae4f9ab2872a0aaf1dbc2cba89c7528cd","54aa526e7a37d8ba2311a1d3d2ab79b3fbeaf3ebb9e7da9e7cdd9be1ae5a53595f47","b1fdf62b0f540fca5458b063af9354925a6c3505a18ff164b6b195f6e517eaee1fb783","64c2f89fdffa16729c9779f99562bc189d2ce4722ba0faedb11aa22d0d9db228fda"};
            // these lookups throw NameNotFoundException when the plugin is missing
            activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            activity.getPackageManager().getApplicationInfo("com.unionpay.uppay", PackageManager.GET_UNINSTALLED_PACKAGES);
            PackageInfo pi = activity.getPackageManager().getPackageInfo("com.unionpay.uppay",
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
            // Only the first signature is compared, as its toCharsString text against the pieces
            // joined in array order.
            String strSign = pi.signatures[0].toCharsString();
            String s = "";
            for (String j : superString) {
                s += j;
            }
            if (strSign == null || !strSign.equals(s) || pi.versionCode < 53) {
                changed = 0;
            } else {
                changed = 1;
            }
            LOG.i("版本检查","" + pi.versionCode);
            LOG.i("版本检查","" + changed);
        } catch (PackageManager.NameNotFoundException e) {
            changed = -1;
        }
        return changed;
    }

    private void showInstallDialog() {
        DialogInterface.OnClickListener confirmListener = new InstallConfirmListener(this);
        DialogInterface.OnClickListener cancelListener = new InstallCancelListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("银联安全支付");
        builder.setMessage("银联安全支付控件未被正确安装，检查并重新安装？");
        builder.setPositiveButton("确定", confirmListener);
        builder.setNegativeButton("取消", cancelListener);
        builder.create().show();

    }

    public void setPayBridge(PayBridge payBridge) {
        this.payBridge = payBridge;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String tn = "";
        // A null or empty obj shows a network-error dialog, and no payment starts.
        if (msg.obj != null && ((String) msg.obj).length() != 0) {
            tn = (String) msg.obj;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("错误提示");
            builder.setMessage("网络连接失败,请重试!");
            builder.setNegativeButton("确定", new DismissListener(this));
            builder.create().show();
            return false;
        }

        // "00" on product phones, otherwise "01"
        String serverMode = "01";
        // 检查插件版本
        if (checkPluginVersion() != 1) {
            // 如果版本不正确，则进行安装提示
            showInstallDialog();
            return false;
        }
        //启动控件
        if (payBridge != null) {
            // Without a bridge the mode stays "01".
            if (payBridge.isProductPhone()) {
                serverMode = "00";
            }
        }
        // Only a check result of 1 gets here; a startPay return of 2 or -1 shows the same install
        // dialog, and every path returns false, so the Handler's own handleMessage still runs.
        int retCode = UPPayAssistEx.startPay(activity, null, null, tn, serverMode);
        if (retCode == 2 || retCode == -1) {
            showInstallDialog();
        }

        return false;
    }
}
