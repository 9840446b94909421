/*
 * Handles the cancel button of the UnionPay install dialog: it sets the pay bridge's history-back
 * flag, then navigates the activity back without installing anything.
 */
package com.dortelio.neimenggu.hhht.jiaojing.unionpay;

import android.app.AlertDialog;
import android.content.DialogInterface;

class InstallCancelListener implements DialogInterface.OnClickListener {
    final UnionPayInstaller owner;

    InstallCancelListener(UnionPayInstaller owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog instanceof AlertDialog) {
            owner.payBridge.setHistoryBack(true);
            owner.activity.backHistory();
        }
    }
}
