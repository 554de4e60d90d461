package com.mobile.shannon.pax.entity.pitayaservice

/**
 * A product offered for purchase; prices are in yuan. identifier is the store's product id.
 */
data class RecommendProduct(
    val specification_id: Int,
    val identifier: String?,
    val name: String?,
    val description: String?,
    val current_price: Float,
    val original_price: Float
)
