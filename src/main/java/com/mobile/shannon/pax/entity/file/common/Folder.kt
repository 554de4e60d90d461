package com.mobile.shannon.pax.entity.file.common

import com.google.gson.annotations.SerializedName

/** A folder of the user's store; its files name its id as their parent. Times in seconds. */
data class Folder(
    val id: Long = 0L,
    val name: String? = null,
    @SerializedName("create_time") val createTime: Long = 0L,
    @SerializedName("update_time") val updateTime: Long = 0L,
    /** Its cover (a FolderCoverInfo id) and the colour of its name on it. */
    @SerializedName("cover_id") val coverId: Int? = null,
    @SerializedName("color_string") val colorString: String? = null
) : PaxFileMetadata, PaxLockable {
    override fun id(): String = id.toString()

    override fun title(): String = name ?: ""

    override fun createTime(): Long = createTime

    override fun updateTime(): Long = updateTime

    /** Set from the store, and by a lock made here (WorkDocManager.setLockRecursive). */
    @SerializedName("locked") var lock: Boolean = false
    @SerializedName("parent_locked") private val parentLocked: Boolean = false

    override fun isLocked(): Boolean = lock

    override fun isParentLocked(): Boolean = parentLocked
}
