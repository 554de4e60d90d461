package com.mobile.shannon.pax.entity.discover

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A recently opened item as the Discover tab shows it: view type 1 a big card, 2 a common one. */
data class DiscoverRecentItem(private val type: Int, val recentRecord: RecentRecord) : MultiItemEntity {
    override fun getItemType() = type

    /** The record (camera2/interop/e's case 13 opens it by its type). */
    val data: RecentRecord get() = recentRecord
}
