package com.mobile.shannon.pax.discover.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.discover.DiscoverSearchInputSuggestionItem

/** The rows suggested while a search is typed, each by its text; a tap searches it (camera2/interop/e's case 26). */
class DiscoverSearchInputSuggestionAdapter(data: List<DiscoverSearchInputSuggestionItem>?) :
    BaseQuickAdapter<DiscoverSearchInputSuggestionItem, BaseViewHolder>(R.layout.item_discover_custom_content, data) {
    override fun convert(helper: BaseViewHolder, item: DiscoverSearchInputSuggestionItem) {
        helper.setText(R.id.mTitleTv, item.dataObj?.toString())
    }
}
