/*
 * Fetches the products under key "rewrite_vvip". It keeps the first one, or null if the list is
 * empty, and then refreshes the activity's price and pay button.
 */
package com.mobile.shannon.pax.write.guide

import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.VvipPurchaseCoroutine(activity: AIRewriteIntroductionActivity) {
    UserController.requestByKey(
        "rewrite_vvip",
        {
            activity.recommendProduct = (it as List<*>).firstOrNull() as RecommendProduct?
            AIRewriteIntroductionActivity.refreshPrice(activity)
        }
    )
}
