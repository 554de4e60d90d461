package com.mobile.shannon.pax.entity

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.controllers.SystemNotificationLocal

/**
 * id is serialized under "ID"; read is the only mutable field. link (or jumpLink for a forced
 * notice) opens a page; without one, source_* or discover_* name what the notice is about. uid is
 * the user whose like, reply or follow made the notice (the interaction pages open its page).
 */
data class SystemNotification(
    @SerializedName("ID") val id: Long,
    val content: String,
    val time: Long,
    val title: String,
    var read: Boolean,
    val url: String,
    val link: String? = null,
    val jumpLink: String? = null,
    val source_id: Int? = null,
    val source_type: String? = null,
    val discover_id: String? = null,
    val discover_type: String? = null,
    val uid: Long? = null
) {
    /** The user whose device keeps the notice (SystemNotificationLocal), and the notice's kind ("system" when blank). */
    var _id: Long? = null
    var type: String? = null

    /** Whether the device keeps this notice for its user already. */
    fun load() = SystemNotificationLocal.notifications.any { it.id == id && it._id == _id }
}
