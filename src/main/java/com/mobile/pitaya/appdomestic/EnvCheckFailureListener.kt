package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.util.Log
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.iap.IapApiException
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The Huawei IAP environment check failed. envStatus keeps why: 1 when no Huawei ID is signed in
 * (purchases then check again, which opens the sign-in), 2 when IAP cannot be used. Only a check
 * from a purchase opens the sign-in (its result comes back as 6666) or ends the purchase's loading.
 */
class EnvCheckFailureListener(private val activity: Activity, private val fromPurchase: Boolean) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        Log.e("HuaweiLianYunManager", "huawei pay env check failed: $exception")
        HuaweiLianYunManager.retryCount++
        val status = (exception as? IapApiException)?.status
        // 60050: no Huawei ID is signed in.
        HuaweiLianYunManager.envStatus = if (status?.statusCode == 60050) 1 else 2
        if (!fromPurchase) return
        if (status != null && HuaweiLianYunManager.envStatus == 1 && status.hasResolution()) {
            status.startResolutionForResult(activity, 6666)
        } else {
            DialogHelper.dismissLoading()
            SharedPrefsUtils.showToast(activity.getString(R.string.pay_failed))
        }
    }
}
