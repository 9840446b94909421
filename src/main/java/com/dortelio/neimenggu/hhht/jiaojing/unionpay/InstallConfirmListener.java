/*
 * Handles the confirm button of the UnionPay install dialog: it starts the plugin install through
 * UPPayAssistEx, then sets the pay bridge's history-back flag and navigates the activity back.
 */
package com.dortelio.neimenggu.hhht.jiaojing.unionpay;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class InstallConfirmListener implements DialogInterface.OnClickListener {
    final UnionPayInstaller owner;

    InstallConfirmListener(UnionPayInstaller owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog instanceof AlertDialog) {
            UPPayAssistEx.installUPPayPlugin(owner.activity);
            owner.payBridge.setHistoryBack(true);
            owner.activity.backHistory();
        }
    }
}
