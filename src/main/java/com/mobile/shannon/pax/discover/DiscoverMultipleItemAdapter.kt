package com.mobile.shannon.pax.discover

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem

/** The rows of a discover feed: each item's title, under the kind of content it is. */
class DiscoverMultipleItemAdapter(data: MutableList<DiscoverItem>) : BaseMultiItemQuickAdapter<DiscoverItem, BaseViewHolder>(data) {
    init {
        (DiscoverItem.BANNER..DiscoverItem.AUDIO).forEach { addItemType(it, R.layout.item_discover_feed) }
    }

    override fun convert(helper: BaseViewHolder, item: DiscoverItem) {
        helper.getView<TextView>(R.id.mTypeTv).text = item.type
        helper.getView<TextView>(R.id.mTitleTv).text = item.metadata?.title()
    }
}
