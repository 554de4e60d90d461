package com.mobile.shannon.pax.entity.pay

/**
 * An order to create before a Huawei purchase: the product specification and service it belongs
 * to, the price type of the product query, and the order's labels.
 */
data class HuaweiOrderRequest(
    val specification_id: String,
    val spuId: String,
    val price_type: Int = 0,
    val product_id: String? = null,
    val orderNo: String? = null,
    val document_title: String? = null,
    val productName: String? = null
)
