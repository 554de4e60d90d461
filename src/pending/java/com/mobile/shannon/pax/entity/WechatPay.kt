package com.mobile.shannon.pax.entity

/**
 * Every field may be null except sign, which falls back to its default string.
 */
data class WechatPay(val appid: String? = null,
                     val partnerid: String? = null,
                     val prepayid: String? = null,
                     val noncestr: String? = null,
                     val sign: String = "d766857e9c4d1f577e9a56370e9f18ba",
                     val timestamp: String? = null,
                     val mweb_url: String? = null)
