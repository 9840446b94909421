/*
 * Gives the page one payment call and a production-mode check. pay only posts a message, and the
 * Handler's callback decides what message 0 and the transaction number lead to.
 */
package com.dortelio.neimenggu.hhht.jiaojing.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * The page's bridge for UnionPay: hands a transaction number to the installer's Handler.
 */
public class PayBridge {
    private final Context context;
    private final Handler handler;
    private boolean historyBack;

    public PayBridge(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setHistoryBack(boolean historyBack) {
        this.historyBack = historyBack;
    }

    /** A release build, one that isn't debuggable, pays in production mode. */
    public boolean isProductPhone() {
        // Example: a debug build has FLAG_DEBUGGABLE set, so the AND is non-zero and this returns
        // false, which means test mode.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /** Called from the page on another thread; the installer's dialogs run on the Handler's. */
    @JavascriptInterface
    public void pay(String tn) {
        // The message's what is 0 and its obj is tn. An empty or null tn is passed on unchanged,
        // so any check on it belongs to the callback.
        handler.sendMessage(handler.obtainMessage(0, tn));
    }
}
