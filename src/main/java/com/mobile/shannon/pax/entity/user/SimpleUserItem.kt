package com.mobile.shannon.pax.entity.user

/**
 * A user in a fans or follows list.
 */
data class SimpleUserItem(val uid: Long)
