package com.mobile.shannon.pax.entity.pitayaservice

import java.io.Serializable

/**
 * One service order: its number, what it buys, its price in yuan, its state ("unpaid" or "paid"),
 * when it was made (seconds) and the user's message with it. Serializable, as it travels in an
 * Intent extra to the order detail page.
 */
class ServiceOrder(
    val order_no: String? = null,
    val product_name: String? = null,
    val price: Float = 0f,
    val status: String? = null,
    val create_timestamp: Long = 0L,
    val details: String? = null
) : Serializable
