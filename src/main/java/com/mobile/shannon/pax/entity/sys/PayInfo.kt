package com.mobile.shannon.pax.entity.sys

import java.io.Serializable

/** An order a payment page pays: its number and the link that pays it (WeChat H5 pay). */
data class PayInfo(val order_no: String?, val code_url: String?) : Serializable
