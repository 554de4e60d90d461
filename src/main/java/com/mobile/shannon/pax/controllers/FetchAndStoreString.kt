/*
 * Fetches through UserSession.fetchUsername and stores the data of a successful result in
 * UserSession.password.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.SuccessResult

suspend fun fetchAndStoreString() {
    val result = UserSession.fetchUsername()
    // Any result that is not a SuccessResult sets password to null, and non-null data that is not
    // a String makes the cast throw.
    UserSession.password = (result as? SuccessResult<*>)?.data as String?
}
