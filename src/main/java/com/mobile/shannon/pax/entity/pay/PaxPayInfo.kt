package com.mobile.shannon.pax.entity.pay

/**
 * code_url is the pay page of the order.
 */
data class PaxPayInfo(val code_url: String?)
