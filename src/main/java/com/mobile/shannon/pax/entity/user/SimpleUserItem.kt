package com.mobile.shannon.pax.entity.user

/**
 * A user in a fans or follows list: the id, the name and the avatar to show.
 */
data class SimpleUserItem(val uid: Long, val username: String? = null, val figureUrl: String? = null)
