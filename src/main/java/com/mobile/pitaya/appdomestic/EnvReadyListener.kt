package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.util.Log
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.IsEnvReadyResult

/**
 * The Huawei IAP environment is ready (HuaweiLianYunManager.checkEnvReady).
 */
class EnvReadyListener(private val callback: (() -> Any?)?, private val activity: Activity?) : OnSuccessListener<IsEnvReadyResult> {

    /**
     * The retry counter is reset before anything else, so a later failure starts counting again
     * from zero.
     */
    override fun onSuccess(result: IsEnvReadyResult) {
        Log.e("HuaweiLianYunManager", "huawei pay ok, carrierid:" + result.carrierId)
        HuaweiLianYunManager.retryCount = 0
        // The callback is optional, run before the owned purchases query. With no activity,
        // processing stops after the callback.
        val onReady = callback
        onReady?.invoke()
        val activity = activity ?: return
        HuaweiLianYunManager.queryPurchases(activity)
    }
}
