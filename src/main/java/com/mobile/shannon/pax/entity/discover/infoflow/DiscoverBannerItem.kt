/*
 * Wraps a banner list as one feed entry whose id and title are always empty.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.mobile.shannon.pax.entity.discover.Banner

data class DiscoverBannerItem(
    val data: List<Banner>?
) : DiscoverItemMetadata {
    override fun id() = ""

    override fun title() = ""
}
