/*
 * Wraps a nullable Banner list as a PaxFileMetadata entry; all six metadata overrides return
 * constant blanks or zero, so content lives only in data.
 */
package com.mobile.shannon.pax.entity.file.infoflow

import com.mobile.shannon.pax.entity.file.Banner
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

data class DiscoverBannerItem(val data: List<Banner>?) : PaxFileMetadata {
    override fun id() = ""
    override fun title() = ""
    override fun desc() = ""
    override fun image() = ""
    override fun createTime() = 0L
    override fun updateTime() = 0L
}
