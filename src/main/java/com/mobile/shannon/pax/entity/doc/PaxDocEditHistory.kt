package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/**
 * One saved version of a doc. createTime is in seconds; source ("mobile", "web", "desktop")
 * tells where an auto save came from, and a disabled version cannot be opened.
 */
data class PaxDocEditHistory(
    @SerializedName("create_time") val createTime: Long,
    val desc: String?,
    val enable: Boolean,
    @SerializedName("auto_save") val autoSave: Boolean,
    val source: String?,
    val id: Long = 0L
)
