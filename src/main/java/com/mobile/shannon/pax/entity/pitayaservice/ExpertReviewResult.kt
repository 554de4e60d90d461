/*
 * Carries one expert review order's product, spec, status, user, times and prices; price is a
 * Float, while virtual_price is an Int.
 */
package com.mobile.shannon.pax.entity.pitayaservice

data class ExpertReviewResult(
    val code_url: String,
    val details: String,
    val end_time: String,
    val id: String,
    val image: String,
    val order_time: String,
    val price: Float,
    val product_name: String,
    val spec_id: Int,
    val status: String,
    val user_id: Int,
    val virtual_price: Int
)
