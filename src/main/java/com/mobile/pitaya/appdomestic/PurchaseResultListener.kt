package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.util.Log
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The purchase screen asked for by HuaweiPurchaseCallback (kind 1) or HuaweiPurchaseIntentAction
 * (kind 2, and 3 as its failure listener). The screen's result comes back to
 * onPayActivityResult as 7777; when it cannot be shown, the purchase's loading ends.
 */
class PurchaseResultListener(private val activity: Activity, val kind: Int) : OnSuccessListener<PurchaseIntentResult>, OnFailureListener {

    override fun onSuccess(result: PurchaseIntentResult) {
        try {
            result.status.startResolutionForResult(activity, 7777)
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    override fun onFailure(exception: Exception) {
        Log.e("HuaweiLianYunManager", "purchase intent failed: $exception")
        DialogHelper.dismissLoading()
    }
}
