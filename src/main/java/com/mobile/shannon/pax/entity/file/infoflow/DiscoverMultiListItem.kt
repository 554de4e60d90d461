/*
 * Nests DiscoverItem entries from the discover.infoflow package under an integer id and an
 * optional title; its PaxFileMetadata overrides return constant blanks and zero without reading
 * any property.
 */
package com.mobile.shannon.pax.entity.file.infoflow

import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

data class DiscoverMultiListItem(val id: Int,
                                 val title: String? = null,
                                 val data: List<DiscoverItem>?) : PaxFileMetadata {
    override fun id() = ""
    override fun title() = ""
    override fun desc() = ""
    override fun image() = ""
    override fun createTime() = 0L
    override fun updateTime() = 0L
}
