package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.mobile.shannon.pax.entity.event.HuaweiPurchaseSuccessEvent
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyResponse
import com.mobile.shannon.pax.web.PaymentResultCallback
import i8.d_2

fun runHuaweiPurchaseSuccessTask(activity: Activity, response: HuaweiOrderVerifyResponse) {
    (activity as? PaymentResultCallback)?.onOrderVerified(response)
    // The event is posted even when the activity is not a PaymentResultCallback.
    d_2.b().e(HuaweiPurchaseSuccessEvent())
}
