/*
 * Returns a suspend block that resets the password, sending only the new password and leaving the
 * other two request fields null.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.user.SetPasswordRequest

internal fun setPasswordLambda(password: String) = suspend {
    UserSession.api.resetPassword(SetPasswordRequest(null, password, null))
}
