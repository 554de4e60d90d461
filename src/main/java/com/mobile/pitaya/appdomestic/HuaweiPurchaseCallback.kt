/*
 * Routes results from Huawei in-app purchase steps and share requests to one action, chosen by
 * caseId. The steps run in this order: case 2 takes a created order and starts the purchase
 * screen, and case 1 takes a verified order, consumes it and runs the success task. Case 0 only
 * consumes. Case 3 and any other id both open a share screen. HuaweiLianYunManager holds the state
 * the steps share: orderResponse and pendingProducts.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.util.Log
import com.google.gson.Gson
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.mobile.shannon.pax.entity.pay.HuaweiOrderResponse
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyResponse
import com.mobile.shannon.pax.share.ShareViewTinter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HuaweiPurchaseCallback(val activity: Activity, val caseId: Int, val argument: String) : Function1<Any?, Any> {
    /**
     * With two arguments caseId is 2, so the callback is the order-created step.
     */
    constructor(activity: Activity, argument: String) : this(activity, 2, argument)
    /**
     * The result is cast to a different type in each case, so a result of the wrong type throws
     * ClassCastException. The return value is always Unit.
     */
    override fun invoke(result: Any?): Any {
        val unit = Unit
        val value = argument
        val currentActivity = activity

        when (caseId) {
        0 -> {
            HuaweiLianYunManager.consumePurchase(currentActivity, value)
            return unit
        }
        1 -> {
            val response = result as HuaweiOrderVerifyResponse
            DialogHelper.dismissLoading()
            HuaweiLianYunManager.consumePurchase(currentActivity, value)
            // The purchase is consumed before the success task is started on the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) { runHuaweiPurchaseSuccessTask(currentActivity, response) }
            return unit
        }
        2 -> {
            val response = result as HuaweiOrderResponse
            Log.e("HuaweiLianYunManager", "purchase createOrder $response")
            HuaweiLianYunManager.orderResponse = response
            // If no product is pending under this key, no purchase intent is made.
            val productInfo = HuaweiLianYunManager.pendingProducts[value] as ProductInfo?
            if (productInfo != null) {
                val purchaseIntentReq = PurchaseIntentReq()
                purchaseIntentReq.setProductId(productInfo.getProductId())
                purchaseIntentReq.setPriceType(productInfo.getPriceType())
                purchaseIntentReq.setDeveloperPayload(Gson().toJson(HuaweiLianYunManager.orderResponse))
                // A successful intent goes to PurchaseResultListener with case 1.
                Iap.getIapClient(currentActivity).createPurchaseIntent(purchaseIntentReq).addOnSuccessListener(PurchaseResultListener(currentActivity, 1)).addOnFailureListener(androidx.constraintlayout.core.state.a_2(13))
            }
            return unit
        }
        3 -> {
            DialogHelper.dismissLoading()
            // Here the argument is passed to ShareViewTinter.share together with the String
            // result.
            currentActivity.startActivity(ShareViewTinter.share(result as String, value))
            return unit
        }
        else -> {
            DialogHelper.dismissLoading()
            currentActivity.startActivity(ShareViewTinter.share(result as String, value))
            return unit
        }
    }
    }
}
