/*
 * Receives the outcome of a payment: a verified order response, a cancellation, or a failure
 * message.
 */
package com.mobile.shannon.pax.web;

import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyResponse;

public interface PaymentResultCallback {
    void onOrderVerified(HuaweiOrderVerifyResponse response);

    void onPayCanceled();

    void onPayFailed(String msg);
}
