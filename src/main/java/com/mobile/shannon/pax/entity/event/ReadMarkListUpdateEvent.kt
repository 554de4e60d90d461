package com.mobile.shannon.pax.entity.event

/** A read mark was created, changed or deleted (type: "create", ...): its kind and id. */
data class ReadMarkListUpdateEvent(val type: String, val readMarkType: String? = null, val readMarkId: Int? = null)
