/*
 * Wraps a nullable Poem list as a PaxFileMetadata entry; all six metadata overrides return
 * constant blanks or zero, independent of the poems held in data.
 */
package com.mobile.shannon.pax.entity.file.infoflow

import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import com.mobile.shannon.pax.entity.file.common.Poem

data class DiscoverPoetryLyricListItem(val data: List<Poem>?) : PaxFileMetadata {
    override fun id() = ""
    override fun title() = ""
    override fun desc() = ""
    override fun image() = ""
    override fun createTime() = 0L
    override fun updateTime() = 0L
}
