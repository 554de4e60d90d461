package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.widget.Toast
import com.mobile.shannon.pax.controllers.submitPayOrderJob
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The pay method picked for a priced check (DialogAction's case 21, in PaperCheckReleaseClickListener)
 * or for a bundle of the order page (DialogAction's case 20; not in the sources, written from those
 * calls): the product is ordered (algorithm_service/purchase) to be paid by Alipay
 * (ResourceCheckSubmitCoroutine, PaperCheckOrderCoroutine) or WeChat (ResourceCheckCoroutine,
 * PaperCheckPayCoroutine), and the order kept as the page's payInfo, as the AI rewrite's purchase
 * does. The order stays unpaid here.
 */

class ResourceCheckSubmitCoroutine(val product: ResourceCheckInfo, val activity: PaperCheckReleaseActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = orderCheck(product.specification_id, activity, "alipay")
}

class ResourceCheckCoroutine(val product: ResourceCheckInfo, val activity: PaperCheckReleaseActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = orderCheck(product.specification_id, activity, "wechat")
}

class PaperCheckOrderCoroutine(val product: RecommendProduct, val activity: PaperCheckReleaseActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = orderCheck(product.specification_id, activity, "alipay")
}

class PaperCheckPayCoroutine(val product: RecommendProduct, val activity: PaperCheckReleaseActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = orderCheck(product.specification_id, activity, "wechat")
}

private suspend fun orderCheck(specificationId: Int, activity: PaperCheckReleaseActivity, payMethod: String) {
    runCatching {
        submitPayOrderJob(activity.originalDocId.orEmpty(), activity.algorithmServiceOrderId.orEmpty(), specificationId, payMethod, null)
    }.onSuccess { activity.payInfo = PayInfo(null, it.code_url, "algorithm") }
        .onFailure { Toast.makeText(activity, it.message ?: it.toString(), Toast.LENGTH_SHORT).show() }
    DialogHelper.dismissLoading()
}
