package com.mobile.shannon.pax.entity.discover

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A recently opened item as the Discover tab shows it: view type 1 a big card, 2 a common one. */
data class DiscoverRecentItem(private val type: Int, val recentRecord: RecentRecord) : MultiItemEntity {
    override fun getItemType() = type
}
