package com.mobile.shannon.pax.entity.pay

/**
 * What a payment page hands to startHuaweiPay: the order to create (specification, service, price
 * type) and either the product to buy or the amount to pay.
 */
data class HuaweiH5PayInfo(
    val specification_id: String,
    val spuId: String,
    val price_type: Int = 0,
    val product_id: String? = null,
    val amount: Float? = null,
    val productName: String? = null
)
