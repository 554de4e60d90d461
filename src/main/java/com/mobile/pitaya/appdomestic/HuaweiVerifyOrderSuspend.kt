package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyRequest
import com.mobile.shannon.pax.lianyun.HuaweiPayService

suspend fun huaweiVerifyOrderSuspend(
    inAppPurchaseData: String,
    inAppPurchaseDataSignature: String,
    activity: Activity
) {
    val purchaseData: String = inAppPurchaseData
    val purchaseSignature: String = inAppPurchaseDataSignature
    // order_no and order_type come from HuaweiLianYunManager.orderResponse, so both are sent as null
    // when no order response is held.
    val request = HuaweiOrderVerifyRequest(
        HuaweiLianYunManager.orderResponse?.order_no,
        HuaweiLianYunManager.orderResponse?.order_type,
        purchaseData,
        purchaseSignature
    )
    HuaweiPayService.verifyOrder(
        request,
        HuaweiPurchaseCallback(activity, 1, purchaseData),
        AppServiceProvider(1)
    )
}
