/*
 * Forwards a purchase's data and signature to HuaweiPayService for order verification. It passes a
 * variant-0 HuaweiPurchaseCallback that holds the purchase data, plus an AppServiceProvider(0)
 * that only returns Unit.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyRequest
import com.mobile.shannon.pax.lianyun.HuaweiPayService

suspend fun verifyHuaweiPurchase(
    inAppPurchaseData: String, inAppPurchaseDataSignature: String, activity: Activity
) {
    HuaweiPayService.verifyOrder(
        HuaweiOrderVerifyRequest(
            inAppPurchaseData = inAppPurchaseData,
            inAppPurchaseDataSignature = inAppPurchaseDataSignature
        ), HuaweiPurchaseCallback(activity, 0, inAppPurchaseData), AppServiceProvider(0)
    )
}
