/*
 * Submits an algorithm service purchase to the session API as a map of strings, with the platform
 * fixed to android. A null algorithmType sends an empty string for both algorithm_type and source.
 */
package com.mobile.shannon.pax.controllers

suspend fun submitPayOrderJob(
    originDocId: String, orderId: String, specificationId: Int,
    payMethod: String?, algorithmType: String?
) = UserSession.api.purchaseAlgorithmService(
    mapOf(
        "original_doc_id" to originDocId,
        "order_id" to orderId,
        "specification_id" to specificationId.toString(),
        "platform" to "android",
        "pay_method" to payMethod.toString(),
        "algorithm_type" to (algorithmType ?: ""),
        "source" to (algorithmType ?: "")
    )
)
