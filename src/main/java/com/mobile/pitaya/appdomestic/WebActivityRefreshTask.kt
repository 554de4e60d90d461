/*
 * Reports a canceled payment to the activity if it implements PaymentResultCallback.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.mobile.shannon.pax.web.PaymentResultCallback

fun runWebActivityRefreshTask(activity: Activity) {
    (activity as? PaymentResultCallback)?.onPayCanceled()
}
