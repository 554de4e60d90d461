package com.mobile.shannon.pax.entity.pay

/**
 * A Huawei purchase to verify: its data and signature as the purchase screen or the owned
 * purchases query gave them, and the order it was made for when known.
 */
data class HuaweiOrderVerifyRequest(
    val order_no: String? = null,
    val order_type: String? = null,
    val inAppPurchaseData: String,
    val inAppPurchaseDataSignature: String
)
