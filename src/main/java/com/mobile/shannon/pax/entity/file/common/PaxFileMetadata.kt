package com.mobile.shannon.pax.entity.file.common

import java.io.Serializable

/**
 * What a stored or discovered file tells about itself. id and title are required; the rest
 * default to empty, and only sharable files keep a share state. Serializable, so files can be
 * put in an Intent.
 */
interface PaxFileMetadata : Serializable {
    fun id(): String
    fun title(): String
    fun desc(): String = ""
    fun image(): String = ""
    fun createTime(): Long = 0L
    fun updateTime(): Long = 0L
    fun shareUrl(): String = ""
    fun isShare(): Boolean = false
    fun setShareStatus(share: Boolean, url: String) {}
}
