package com.mobile.shannon.pax.discover.recommend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem

/** A set's items in a feed row, each by its title; a tap opens it (DiscoverMultipleItemAdapter.onSetItemClick). */
class SetListAdapter(data: List<DiscoverItem>?) : BaseQuickAdapter<DiscoverItem, BaseViewHolder>(R.layout.item_discover_feed, data) {
    override fun convert(helper: BaseViewHolder, item: DiscoverItem) {
        helper.setText(R.id.mTypeTv, item.type)
        helper.setText(R.id.mTitleTv, item.metadata?.title())
    }
}
