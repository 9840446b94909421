/*
 * Closes the dialog it is attached to; UnionPayInstaller uses it for the network-error dialog's
 * only button.
 */
package com.dortelio.neimenggu.hhht.jiaojing.unionpay;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final UnionPayInstaller owner;

    DismissListener(UnionPayInstaller owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
