/*
 * Creates a Huawei order via HuaweiPayService.createOrder without delay, with a
 * HuaweiPurchaseCallback built from the activity and product id, plus AppServiceProvider(2).
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.lianyun.HuaweiPayService

suspend fun huaweiPurchaseSuspend(
    requestData: HuaweiOrderRequest,
    productId: String,
    activity: Activity
) {
    HuaweiPayService.createOrder(
        requestData,
        HuaweiPurchaseCallback(activity, productId),
        AppServiceProvider(2)
    )
}
