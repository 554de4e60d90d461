/*
 * Requests recommended products of the given type from the session's API.
 */
package com.mobile.shannon.pax.controllers

suspend fun recommendedProductsAction(productType: String): Any? {
    return UserSession.api.getRecommendedProducts(productType)
}
