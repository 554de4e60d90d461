/*
 * Starts an Alipay order for the activity's loaded product through UserController.verifyCode. One
 * callback stores the returned PayInfo on the activity, where the pay-status handler matches its
 * order_no. The other callback dismisses the loading dialog.
 */
package com.mobile.shannon.pax.write.guide

import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.entity.sys.PayInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.AlipayPurchaseCoroutine(activity: AIRewriteIntroductionActivity) {
    // With no product loaded, -1 is sent as the specification id.
    val specId = activity.recommendProduct?.specification_id ?: -1
    val name = activity.recommendProduct?.name.toString()
    UserController.verifyCode(
        "alipay",
        specId,
        name,
        {
            // The result is cast straight to PayInfo, so any other result type throws here.
            activity.payInfo = it as PayInfo
        },
        {
            DialogHelper.dismissLoading()
        }
    )
}

/** The Alipay purchase as a coroutine body (PageActionHandler's kind 27 launches it). */
fun AlipayPurchaseCoroutine(activity: AIRewriteIntroductionActivity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { AlipayPurchaseCoroutine(activity) }
