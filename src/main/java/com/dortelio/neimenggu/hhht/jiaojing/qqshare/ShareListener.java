/*
 * Relays the end of one QQ share back to its QqShare: cancel, error and completion each pass along
 * the imageUrl captured for that request, so only a local-picture share triggers deletion, and an
 * error also toasts the SDK's message.
 */
package com.dortelio.neimenggu.hhht.jiaojing.qqshare;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
    final QqShare owner;
    final String imageUrl;
    ShareListener(QqShare owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl=imageUrl;
    }
    @Override
    public void onCancel() {
        owner.onShareFinished(imageUrl);
    }

    @Override
    public void onError(UiError uiError) {
        owner.onShareFinished(imageUrl);
        Toast.makeText(owner.activity, uiError.errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Object response) {
        owner.onShareFinished(imageUrl);
    }

}
