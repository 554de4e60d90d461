package com.mobile.shannon.pax.discover

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.discover.DiscoverRecentItem

/** The recently opened items of the Discover tab: the first as a big card, the rest as common ones (their layouts given by addItemType), each with its name. */
class DiscoverRecentAdapter(data: List<DiscoverRecentItem>) : BaseMultiItemQuickAdapter<DiscoverRecentItem, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder, item: DiscoverRecentItem) {
        helper.setText(R.id.mTitleTv, item.recentRecord.name)
    }
}
