/*
 * Holds a nullable list of DiscoverSubRankList under an optional title, implementing both
 * PaxFileMetadata and DiscoverItemMetadata; its six overrides return constant blanks and zero,
 * leaving title unread.
 */
package com.mobile.shannon.pax.entity.file.infoflow

import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItemMetadata
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

data class DiscoverRankListItem(val title: String?,
                                val data: List<DiscoverSubRankList>?) : PaxFileMetadata, DiscoverItemMetadata {
    override fun id() = ""
    override fun title() = ""
    override fun desc() = ""
    override fun image() = ""
    override fun createTime() = 0L
    override fun updateTime() = 0L
}
