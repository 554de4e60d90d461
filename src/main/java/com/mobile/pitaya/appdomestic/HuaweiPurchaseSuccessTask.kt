/*
 * Handles a verified Huawei order: it passes the response to the activity if that activity
 * implements PaymentResultCallback, then posts a HuaweiPurchaseSuccessEvent on the default
 * EventBus.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.mobile.shannon.pax.entity.event.HuaweiPurchaseSuccessEvent
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyResponse
import com.mobile.shannon.pax.web.PaymentResultCallback
import org.greenrobot.eventbus.EventBus

fun runHuaweiPurchaseSuccessTask(activity: Activity, response: HuaweiOrderVerifyResponse) {
    (activity as? PaymentResultCallback)?.onOrderVerified(response)
    EventBus.getDefault().post(HuaweiPurchaseSuccessEvent())
}
