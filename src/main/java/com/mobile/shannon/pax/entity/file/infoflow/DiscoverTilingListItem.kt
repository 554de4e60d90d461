package com.mobile.shannon.pax.entity.file.infoflow

import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

/** A feed row whose items are laid out as tiles: its set (id, title) and the items. */
data class DiscoverTilingListItem(val id: Int,
                                  val title: String? = null,
                                  val data: List<DiscoverItem>?) : PaxFileMetadata {
    override fun id() = ""
    override fun title() = ""
    override fun desc() = ""
    override fun image() = ""
    override fun createTime() = 0L
    override fun updateTime() = 0L
}
