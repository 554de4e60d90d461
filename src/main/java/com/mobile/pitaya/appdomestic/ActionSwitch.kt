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
 * the purchase starts. Without the product, the purchase's loading ends. 1 and 8 serve
 * aigc/ClickActionListener (an outline generated; a comment deleted).
 */
class ActionSwitch(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                // Outlines generated (aigc/ClickActionListener's case 0): the row's progress goes and its button shows again.
                com.mobile.shannon.pax.aigc.HolderClickAction(b as com.chad.library.adapter.base.BaseViewHolder, 2).invoke()
                (c as android.view.View).isEnabled = true
                return Unit
            }
            8 -> {
                // A comment's delete confirmed (aigc/ClickActionListener's case 20): it is deleted, and the sheet in c closes.
                val comment = b as com.mobile.shannon.pax.entity.comment.CommentEntity
                ((c as kotlin.jvm.internal.Ref.ObjectRef<*>).element as? android.app.Dialog)?.dismiss()
                GlobalScope.launch { com.mobile.shannon.pax.controllers.CommentController.deleteComment(comment.id) {} }
                return Unit
            }
        }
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
