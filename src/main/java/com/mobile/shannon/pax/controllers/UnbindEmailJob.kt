/*
 * Asks the session API to unbind the account's email.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.user.UnbindRequest

suspend fun unbindEmailJob() =
    UserSession.api.unbind(UnbindRequest("email"))
