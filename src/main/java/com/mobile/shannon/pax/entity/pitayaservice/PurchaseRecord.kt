package com.mobile.shannon.pax.entity.pitayaservice

/**
 * One purchase. vip_type names a membership, otherwise algorithm_type names the service bought;
 * create_timestamp is in seconds; price is in dollars when is_usd is set, else in yuan.
 */
data class PurchaseRecord(
    val order_no: String?,
    val create_timestamp: Long,
    val vip_type: String?,
    val algorithm_type: String?,
    val price: Float,
    val is_usd: Boolean
)
