package com.mobile.shannon.pax.entity

/**
 * Every field may be null except sign, which falls back to its default string. mweb_url and
 * code_url are the pay pages of an order; order_no names the order.
 */
data class WechatPay(val appid: String? = null,
                     val partnerid: String? = null,
                     val prepayid: String? = null,
                     val noncestr: String? = null,
                     val sign: String = "d766857e9c4d1f577e9a56370e9f18ba",
                     val timestamp: String? = null,
                     val mweb_url: String? = null,
                     val code_url: String? = null,
                     val order_no: String? = null)
