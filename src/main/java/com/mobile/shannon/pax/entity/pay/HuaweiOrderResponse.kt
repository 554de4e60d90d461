package com.mobile.shannon.pax.entity.pay

/**
 * The order the server created for a Huawei purchase; it goes with the purchase as its developer
 * payload, and its number and type go with the verification.
 */
data class HuaweiOrderResponse(val order_no: String?, val order_type: String?)
