/*
 * Runs an Alipay payment for orderInfo in the caller's coroutine context, then switches to the
 * main thread so that handlePayResult calls one of the three callbacks there.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.mobile.shannon.pax.PaxBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Activity?.runAlipayPay(
    orderInfo: String,
    onSuccess: (() -> Unit)?,
    onCancel: (() -> Unit)?,
    onFail: (() -> Unit)?
) {
    // A null receiver falls back to PaxBaseActivity.currentActivity as the context for the payment
    // task.
    val payTask = PayTask(this ?: PaxBaseActivity.currentActivity)
    val result = payTask.payV2(orderInfo, true)
    withContext(Dispatchers.Main) {
        handlePayResult(result, onSuccess, onCancel, onFail)
    }
}
