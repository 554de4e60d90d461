package com.mobile.shannon.pax.discover.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** A search's hits, each by its kind and title; a tap opens the document (camera2/interop/e's case 27). */
class DiscoverSearchAdapter(data: List<SearchResultItem>?) : BaseQuickAdapter<SearchResultItem, BaseViewHolder>(R.layout.item_discover_feed, data) {
    override fun convert(helper: BaseViewHolder, item: SearchResultItem) {
        helper.setText(R.id.mTypeTv, item.doc.type)
        helper.setText(R.id.mTitleTv, item.doc.metadata?.title())
    }
}
