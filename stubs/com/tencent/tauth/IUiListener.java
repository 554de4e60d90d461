// Stands in for the QQ open SDK (com.tencent.tauth, not served by any registry here): the
// listener a QQ login or share reports to.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
