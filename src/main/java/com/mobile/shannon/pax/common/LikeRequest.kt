/*
 * Reports a "like" action through UserSession with no parameters.
 */
package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun likeRequest() {
    UserSession.request("like")
}
