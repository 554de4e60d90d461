/*
 * Holds payment request parameters; every field defaults to null except sign, which has a fixed
 * non-null default.
 */
package com.mobile.shannon.pax.entity

data class WxPayBean(
        val appid: String? = null,
        val partnerid: String? = null,
        val prepayid: String? = null,
        val noncestr: String? = null,
        val sign: String = "d766857e9c4d1f577e9a56370e9f18ba",
        val timestamp: String? = null
)
