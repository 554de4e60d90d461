package com.mobile.shannon.pax.entity.resource

/**
 * A folder cover: its picture and the colour of the folder name drawn on it.
 */
data class FolderCoverInfo(val id: Int, val thumbnail: String?, val text_color_string: String?)
