package com.mobile.shannon.pax.entity

import e.j.c.b0.SerializedName

/**
 * id is serialized under "ID"; read is the only mutable field.
 */
data class SystemNotification(
    @SerializedName("ID") val id: Long,
    val content: String,
    val time: Long,
    val title: String,
    var read: Boolean,
    val url: String
)
