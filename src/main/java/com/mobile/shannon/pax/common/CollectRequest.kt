/*
 * Reports a "collect" action through UserSession with no parameters.
 */
package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun collectRequest() {
    UserSession.request("collect")
}
