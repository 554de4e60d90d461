/*
 * Reports a payment failure with the reason "owned" to a PaymentResultCallback activity.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.mobile.shannon.pax.web.PaymentResultCallback

fun runWebActivityOwnedTask(activity: Activity) {
    (activity as? PaymentResultCallback)?.onPayFailed("owned")
}
