package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.mobile.shannon.pax.controllers.submitPayOrderJob
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The pay method picked for a priced check (DialogAction's case 21, in PaperCheckReleaseClickListener;
 * not in the sources, written from that call): the check of the uploaded paper is ordered
 * (algorithm_service/purchase) to be paid by Alipay (ResourceCheckSubmitCoroutine) or WeChat
 * (ResourceCheckCoroutine), and the order kept as the page's payInfo, as the AI rewrite's
 * purchase does. The order stays unpaid here.
 */

class ResourceCheckSubmitCoroutine(val product: ResourceCheckInfo, val activity: PaperCheckReleaseActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = orderCheck(product, activity, "alipay")
}

class ResourceCheckCoroutine(val product: ResourceCheckInfo, val activity: PaperCheckReleaseActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = orderCheck(product, activity, "wechat")
}

private suspend fun orderCheck(product: ResourceCheckInfo, activity: PaperCheckReleaseActivity, payMethod: String) {
    runCatching {
        submitPayOrderJob(activity.originalDocId.orEmpty(), activity.algorithmServiceOrderId.orEmpty(), product.specification_id, payMethod, null)
    }.onSuccess { activity.payInfo = PayInfo(null, it.code_url, "algorithm") }
    DialogHelper.dismissLoading()
}
