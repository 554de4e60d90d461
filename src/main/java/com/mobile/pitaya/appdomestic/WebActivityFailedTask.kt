/*
 * Reports a payment failure with the reason "failed" to a PaymentResultCallback activity.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.mobile.shannon.pax.web.PaymentResultCallback

fun runWebActivityFailedTask(activity: Activity) {
    (activity as? PaymentResultCallback)?.onPayFailed("failed")
}
