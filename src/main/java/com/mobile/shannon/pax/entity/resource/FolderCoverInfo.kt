package com.mobile.shannon.pax.entity.resource

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.controllers.UserSession

/**
 * A folder cover: its picture and the colour of the folder name drawn on it; a members-only one
 * (needVip) is chosen only by a member.
 */
data class FolderCoverInfo(val id: Int, val thumbnail: String?, val text_color_string: String?, @SerializedName("need_vip") val needVip: Boolean = false) {
    fun canAccess(): Boolean = !needVip || UserSession.isVip
}
