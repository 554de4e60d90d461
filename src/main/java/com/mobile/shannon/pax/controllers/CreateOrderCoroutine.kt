/*
 * Places a shop order through UserSession.api.addShopOrder, sending a map whose values are all
 * strings, so the numeric specification id is converted first.
 */
package com.mobile.shannon.pax.controllers

internal suspend fun createOrderCoroutine(specificationId: Int, payMethod: String, productName: String): Any {
    val shopApi = UserSession.api
    val data = mapOf(
        "pay_method" to payMethod.toString(),
        "specification_id" to specificationId.toString(),
        "product_name" to productName
    )
    return shopApi.addShopOrder(data)
}
