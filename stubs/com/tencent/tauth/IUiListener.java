/*
 * Stand-in for the Tencent SDK's IUiListener (not served): the answer to a QQ request.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
