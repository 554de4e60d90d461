package com.mobile.shannon.pax.entity.event

/**
 * Posted after the current user's info changed; the flags say whether it is another account or
 * another membership type than before.
 */
class UserInfoUpdateEvent(val accountChanged: Boolean = false, val vipTypeChanged: Boolean = false) {
    val isAccountChanged: Boolean get() = accountChanged
}
