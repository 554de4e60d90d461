package com.mobile.shannon.pax.entity.pay

/**
 * The server's answer to a verified Huawei purchase: what was bought, the amount paid and the order.
 */
data class HuaweiOrderVerifyResponse(val product_name: String?, val total: String?, val order_no: String?, val order_type: String? = null)
