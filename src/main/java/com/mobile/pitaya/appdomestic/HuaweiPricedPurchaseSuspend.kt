/*
 * Creates a Huawei order via HuaweiPayService.createOrder without delay, giving
 * HuaweiPurchaseIntentAction the price, activity and same request, plus AppServiceProvider(3).
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.lianyun.HuaweiPayService

suspend fun huaweiPricedPurchaseSuspend(
    requestData: HuaweiOrderRequest,
    price: Float,
    activity: Activity
) {
    HuaweiPayService.createOrder(
        requestData,
        HuaweiPurchaseIntentAction(price, activity, requestData),
        AppServiceProvider(3)
    )
}
