package com.mobile.shannon.pax.entity.file.common

import com.google.gson.annotations.SerializedName

/**
 * A document written in the app (the writing page's delta format): desc is the start of its text,
 * usn its update sequence number, times in seconds; shareUrl is set once shared.
 */
data class DeltaFile @JvmOverloads constructor(
    val id: Long = 0L,
    var name: String? = null,
    val desc: String? = null,
    @SerializedName("share_url") var shareUrl: String? = null,
    val usn: Long = 0L,
    @SerializedName("create_time") val createTime: Long = 0L,
    @SerializedName("update_time") val updateTime: Long = 0L,
    /** Its row among the local documents (PaxLocalDoc.localId), when it has one. */
    var localId: String? = null
) : PaxFileMetadata, PaxLockable {
    /** The work's tags (its tag sheet, CollectionActionHandler case 4). */
    var tags: List<String>? = null

    /** The keyword and its words that a search of the works matched in it (WorkDocManager.listWorkDocs). */
    var highlight: List<String> = ArrayList()

    override fun id(): String = id.toString()

    override fun title(): String = name ?: ""

    /** The start of its text (desc), as the expert review's order page shows it. */
    val text: String? get() = desc

    override fun desc(): String = desc ?: ""

    override fun createTime(): Long = createTime

    override fun updateTime(): Long = updateTime

    override fun shareUrl(): String = shareUrl ?: ""

    /** Set from the store, and by a lock made here (WorkDocManager.setLockRecursive). */
    @SerializedName("locked") var lock: Boolean = false
    @SerializedName("parent_locked") private val parentLocked: Boolean = false

    override fun isLocked(): Boolean = lock

    override fun isParentLocked(): Boolean = parentLocked

    override fun setShareStatus(share: Boolean, url: String) {
        shareUrl = url
    }
}
