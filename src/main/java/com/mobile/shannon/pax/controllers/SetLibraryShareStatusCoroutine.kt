/*
 * Wraps an update of the self-built library share status in a suspend lambda.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltLibraryShareStatus

fun setLibraryShareStatusCoroutine(isOpen: Boolean) = suspend {
    val api = UserSession.api
    // True maps to "open" and false maps to "close".
    val shareStatus = SelfBuiltLibraryShareStatus(if (isOpen) "open" else "close")
    api.updateSelfBuiltLibraryShare(shareStatus)
}
