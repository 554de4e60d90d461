/*
 * Carries the access token and open id that a QQ sign-in returned.
 */
package com.mobile.shannon.pax.entity.event

class QQAuthSuccessEvent(val accessToken: String, val openID: String)
