/*
 * Listens to one consume request's task: success and failure each log an error-level line tagged
 * HuaweiLianYunManager, with the purchase token read from the request it was built with.
 */
package com.mobile.pitaya.appdomestic

import android.util.Log
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult

/**
 * Logs how consuming a verified purchase (HuaweiLianYunManager.consumePurchase) ended.
 */
class ConsumeResultListener(private val request: ConsumeOwnedPurchaseReq) : OnSuccessListener<ConsumeOwnedPurchaseResult>, OnFailureListener {

    override fun onSuccess(result: ConsumeOwnedPurchaseResult) {
        Log.e("HuaweiLianYunManager", "consumed: token=${request.purchaseToken}")
    }

    /**
     * Nothing is retried or shown to the user; the exception's string form is the only detail
     * kept.
     */
    override fun onFailure(exception: Exception) {
        Log.e("HuaweiLianYunManager", "consume failed: token=${request.purchaseToken}, $exception")
    }
}
