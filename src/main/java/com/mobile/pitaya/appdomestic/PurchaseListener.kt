package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The owned Huawei purchases not yet consumed (HuaweiLianYunManager.queryPurchases, kind 0): each
 * is verified with the server, after which it is consumed.
 */
class PurchaseListener(private val activity: Activity, val kind: Int) : OnSuccessListener<OwnedPurchasesResult> {

    override fun onSuccess(result: OwnedPurchasesResult) {
        val signatures = result.inAppSignature
        result.inAppPurchaseDataList?.forEachIndexed { i, data ->
            GlobalScope.launch { verifyHuaweiPurchase(data, signatures[i], activity) }
        }
    }
}
