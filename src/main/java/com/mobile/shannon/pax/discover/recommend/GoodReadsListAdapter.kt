package com.mobile.shannon.pax.discover.recommend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.GoodReads

/** Good reads in a feed row, each by its text and author; a tap opens it (DiscoverMultipleItemAdapter.onGoodReadsItemClick). */
class GoodReadsListAdapter(data: List<GoodReads>?) : BaseQuickAdapter<GoodReads, BaseViewHolder>(R.layout.item_discover_feed, data) {
    override fun convert(helper: BaseViewHolder, item: GoodReads) {
        helper.setText(R.id.mTypeTv, item.author)
        helper.setText(R.id.mTitleTv, item.content)
    }
}
