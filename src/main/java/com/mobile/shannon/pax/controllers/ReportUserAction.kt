/*
 * Returns a suspend lambda that reports the action for the given id through
 * UserSession.api.reportActive.
 */
package com.mobile.shannon.pax.controllers

fun ReportUserAction(id: Int, action: String) = suspend {
    UserSession.api.reportActive(id = id, action = action)
}
