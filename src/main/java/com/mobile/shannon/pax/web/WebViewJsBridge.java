/*
 * Host-side operations offered to web content: toasts, copying text, dismissing loading, reading
 * the page title and payment info, starting Huawei pay, sharing a document, and passing a result
 * string to a callback.
 */
package com.mobile.shannon.pax.web;

import com.mobile.shannon.pax.entity.pay.HuaweiH5PayInfo;
import com.mobile.shannon.pax.entity.share.DocH5ShareInfo;
import com.mobile.shannon.pax.entity.sys.PayInfo;

public interface WebViewJsBridge {
    void callbackWithResult(String result, kotlin.jvm.functions.Function1<Object, kotlin.Unit> callback);

    void copyText(String text);

    void dismissLoading();

    PayInfo getPayInfo();

    CharSequence getTitle();

    void showToast(String text);

    void startHuaweiPay(HuaweiH5PayInfo info);

    void shareDoc(DocH5ShareInfo info);
}
