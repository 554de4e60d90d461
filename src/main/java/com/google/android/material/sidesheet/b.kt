package com.google.android.material.sidesheet

import android.util.Log
import com.huawei.hmf.tasks.OnFailureListener
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The program's listener (not a material class): the product query of a Huawei purchase failed,
 * so the purchase ends.
 */
class b(private val priceType: Int, private val productIds: List<*>) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        Log.e("HuaweiLianYunManager", "queryProducts failed: priceType=$priceType, ids=$productIds, $exception")
        DialogHelper.dismissLoading()
    }
}
