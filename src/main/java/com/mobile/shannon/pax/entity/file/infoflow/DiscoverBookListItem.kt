/*
 * Wraps a nullable Book list as one PaxFileMetadata entry whose six metadata overrides all return
 * constant blanks or zero, so the books are reachable only through data.
 */
package com.mobile.shannon.pax.entity.file.infoflow

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

data class DiscoverBookListItem(val data: List<Book>?) : PaxFileMetadata {
    override fun id() = ""
    override fun title() = ""
    override fun desc() = ""
    override fun image() = ""
    override fun createTime() = 0L
    override fun updateTime() = 0L
}
