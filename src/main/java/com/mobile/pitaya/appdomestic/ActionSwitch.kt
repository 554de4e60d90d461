package com.mobile.pitaya.appdomestic

import android.app.Activity
import com.huawei.hms.iap.entity.ProductInfoResult
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Shared action; [kind] selects it. 0: the product query of a Huawei purchase answered (a is the
 * activity, b the product id, c the order request): the product is kept in pendingProducts and
 * the purchase starts. Without the product, the purchase's loading ends.
 */
class ActionSwitch(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val productInfo = (p1 as ProductInfoResult).productInfoList?.firstOrNull()
        if (productInfo == null) {
            DialogHelper.dismissLoading()
            return Unit
        }
        HuaweiLianYunManager.pendingProducts[b] = productInfo
        GlobalScope.launch { huaweiPurchaseSuspend(c as HuaweiOrderRequest, b as String, a as Activity) }
        return Unit
    }
}
