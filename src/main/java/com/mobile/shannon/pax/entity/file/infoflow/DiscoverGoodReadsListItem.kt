/*
 * Groups a nullable GoodReads list with an integer id and an optional title that defaults to null;
 * the PaxFileMetadata overrides return constant blanks and zero without reading these properties.
 */
package com.mobile.shannon.pax.entity.file.infoflow

import com.mobile.shannon.pax.entity.file.common.GoodReads
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

data class DiscoverGoodReadsListItem(val id: Int,
                                     val title: String? = null,
                                     val data: List<GoodReads>?) : PaxFileMetadata {
    override fun id() = ""
    override fun title() = ""
    override fun desc() = ""
    override fun image() = ""
    override fun createTime() = 0L
    override fun updateTime() = 0L
}
