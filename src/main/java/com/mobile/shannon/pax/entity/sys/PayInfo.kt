package com.mobile.shannon.pax.entity.sys

import java.io.Serializable

/**
 * An order a payment page pays: its number and the link that pays it (WeChat H5 pay); orderType
 * is what it buys ("production": check times, "algorithm": a paper check).
 */
data class PayInfo @JvmOverloads constructor(val order_no: String?, val code_url: String?, val orderType: String? = null) : Serializable {
    /** As a shop order hands it over (price, pay link, product, what it buys, order number); the page reads no price or product. */
    constructor(price: Float, code_url: String?, productName: String?, orderType: String?, orderNo: String?) : this(orderNo, code_url, orderType)
}
