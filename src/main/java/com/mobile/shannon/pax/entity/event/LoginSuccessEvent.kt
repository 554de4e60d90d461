/*
 * Carries the server's LoginResponse from a sign-in to the event's subscribers.
 */
package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.user.LoginResponse

class LoginSuccessEvent(val loginResponse: LoginResponse)
