package com.mobile.shannon.pax.controllers

/**
 * An order's payment (algorithm_service/purchase): the payment id is the paper's id and the Int
 * the product specification, as submitPayOrderJob sends them; the user is the signed-in one.
 */
suspend fun submitPayOrderRequest(orderId: String, userId: String, payType: String, paymentId: String, specificationId: Int) =
    submitPayOrderJob(paymentId, orderId, specificationId, payType, null)
