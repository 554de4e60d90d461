/*
 * Returns a suspend block that fetches check-in data from the user API.
 */
package com.mobile.shannon.pax.controllers

internal fun fetchDataLambda() = suspend {
    UserSession.api.getCheckInData()
}
