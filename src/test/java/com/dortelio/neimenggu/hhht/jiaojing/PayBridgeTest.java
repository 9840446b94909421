/*
 * Drives payments through the payBridge object taken from the launched activity's WebView, with
 * the UnionPay plugin present or absent in Robolectric's package manager. Every pay call is
 * followed by idling the main looper, because the bridge only posts a message and the dialog or
 * Intent appears only when the main-thread Handler runs it. The tests cover the install dialog and
 * its history-back behaviour, an older plugin version, production or test mode as chosen by the
 * debuggable flag, and an empty transaction number.
 */
package com.dortelio.neimenggu.hhht.jiaojing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.webkit.WebView;

import com.dortelio.neimenggu.hhht.jiaojing.bridge.PayBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** UnionPay payments as the page starts them, through the activity's "payBridge" interface. */
@RunWith(RobolectricTestRunner.class)
public class PayBridgeTest {
    /** The UnionPay plugin's signing certificate, as UnionPayInstaller expects it. */
    private static final String PLUGIN_SIGNATURE = "30820267308201d0a00302010202044ecb7d98300d06092a864886f70d01010505003078310b30090603550406130238"
            + "363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931173015060355040a"
            + "130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e5061793111300f060355"
            + "04031308556e696f6e506179301e170d3131313132323130343634385a170d3336313131353130343634385a3078310b"
            + "30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e676861"
            + "6931173015060355040a130e4368696e6120556e696f6e50617931173015060355040b130e4368696e6120556e696f6e"
            + "5061793111300f06035504031308556e696f6e50617930819f300d06092a864886f70d010101050003818d0030818902"
            + "818100c42e6236d5054ffccaaa430ecd929d562b1ff56cef0e21c87260c63ce3ca868bf5974c14d9255940da7b6cd074"
            + "83f4b4243fd1825b270508eb9b5c67474d027fa03ce35109b11604083ab6bb4df2c46240f879f8cc1d6ed5e1b2cc0048"
            + "9215aec3fc2eac008e767b0215981cb5ee94ddc285669ec06b8a405dd4341eac4ea7030203010001300d06092a864886"
            + "f70d0101050500038181001a3e74c601e3beb1b7ae4f9ab2872a0aaf1dbc2cba89c7528cd54aa526e7a37d8ba2311a1d"
            + "3d2ab79b3fbeaf3ebb9e7da9e7cdd9be1ae5a53595f47b1fdf62b0f540fca5458b063af9354925a6c3505a18ff164b6b"
            + "195f6e517eaee1fb78364c2f89fdffa16729c9779f99562bc189d2ce4722ba0faedb11aa22d0d9db228fda";
    private static final String START_PAGE = "file:///android_asset/www/index.html";
    /**
     * Differs from START_PAGE only in its fragment, so going back one history entry from here
     * lands on START_PAGE.
     */
    private static final String PAY_PAGE = "file:///android_asset/www/index.html#pay";

    private DortelioAppActivity activity;
    private WebView page;
    private PayBridge payBridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(DortelioAppActivity.class).setup().get();
        page = DortelioAppActivityTest.page(activity);
        // The cast holds because the activity registers a PayBridge under this exact name.
        // Renaming it there would leave this field null.
        payBridge = (PayBridge) shadowOf(page).getJavascriptInterface("payBridge");
    }

    /**
     * Registers a package with the given versionCode and the signature above. Versions 53 and 52
     * pass and fail the installer's check, so its cut-off lies between them.
     */
    private void installPlugin(int versionCode) {
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.unionpay.uppay";
        plugin.versionCode = versionCode;
        plugin.signatures = new Signature[] {new Signature(PLUGIN_SIGNATURE)};
        shadowOf(activity.getPackageManager()).installPackage(plugin);
    }

    /** The page pays on its own thread; the dialog, if any, shows on the main one. */
    private AlertDialog pay(String tn) {
        payBridge.pay(tn);
        // Without idling, the posted message would still be queued and no dialog or Intent would
        // exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when no dialog has been shown in this test.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The dialog's buttons call their listeners through the main looper. */
    private void click(AlertDialog dialog, int button) {
        // getButton gives null until the dialog is shown, so this only works on a dialog the
        // installer has already shown.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertInstallDialog(AlertDialog dialog) {
        assertEquals("银联安全支付", shadowOf(dialog).getTitle());
    }

    @Test
    public void withoutThePluginTheInstallDialogInstallsOnConfirmAndBothButtonsGoBack() {
        // The WebView's history as the page has it: the start page, then the page that pays.
        shadowOf(page).pushEntryToHistory(START_PAGE);
        shadowOf(page).pushEntryToHistory(PAY_PAGE);
        // No plugin is installed in this test, so the installer falls back to its install dialog.
        AlertDialog dialog = pay("201612160001");
        assertInstallDialog(dialog);
        // Confirming starts the market Intent for the plugin and also goes back one page.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("market://details?id=com.unionpay.uppay", install.getDataString());
        // Two history entries become one: the pay page is left and the start page shows again.
        assertEquals(START_PAGE, page.getUrl());

        // The pay page is pushed again because the first confirm went back past it.
        shadowOf(page).pushEntryToHistory(PAY_PAGE);
        click(pay("201612160001"), DialogInterface.BUTTON_NEGATIVE);
        // getNextStartedActivity removes what it returns and the install Intent was taken above,
        // so null here means the cancel started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(START_PAGE, page.getUrl());
    }

    @Test
    public void anOlderPluginGetsTheInstallDialog() {
        // 52 is below the version the installer accepts, so the plugin is treated as missing.
        // Nothing starts until a button is pressed.
        installPlugin(52);
        assertInstallDialog(pay("201612160001"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theInstalledPluginPaysInProductionModeUnlessTheBuildIsDebuggable() {
        installPlugin(53);
        // Clears the debuggable flag a test build may carry, so isProductPhone returns true and
        // the payment goes with mode 00.
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        pay("201612160001");
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.unionpay.uppay", payment.getPackage());
        // The transaction number reaches the plugin unchanged, as the tn extra.
        assertEquals("201612160001", payment.getStringExtra("tn"));
        assertEquals("00", payment.getStringExtra("mode"));

        // Each pay reads the flag anew, so setting it again makes the next payment use test mode
        // 01.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        pay("201612160002");
        assertEquals("01", shadowOf(activity).getNextStartedActivity().getStringExtra("mode"));
    }

    @Test
    public void anEmptyTnShowsTheNetworkErrorDialogAndPaysNothing() {
        // The plugin is present, so the error dialog below comes from the empty tn alone and not
        // from a missing plugin.
        installPlugin(53);
        // An empty tn gives the error dialog with this title instead of a payment, and the plugin
        // is never started.
        assertEquals("错误提示", shadowOf(pay("")).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
