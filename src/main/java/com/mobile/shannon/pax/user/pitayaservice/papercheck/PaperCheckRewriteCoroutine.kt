/*
 * Calls getProductList(null), then requests check_rewrite. PaperCheckReleaseCallback type 2 turns
 * that result into one purchase card per product.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.mobile.shannon.pax.controllers.UserSession as UserController

suspend fun paperCheckRewriteCoroutine(activity: PaperCheckReleaseActivity) {
    activity.getProductList(null)
    UserController.requestByKey("check_rewrite", PaperCheckReleaseCallback(activity, 2))
}
