package com.mobile.shannon.pax.discover

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** The Discover tab's function entries: (key, title, icon); a tap dispatches on the key (camera2/interop/e's case 11). */
class DiscoverFunctionEntryAdapter(data: List<Triple<String, String, Int>>?) :
    BaseQuickAdapter<Triple<String, String, Int>, BaseViewHolder>(R.layout.item_discover_function_entry, data) {
    override fun convert(helper: BaseViewHolder, item: Triple<String, String, Int>) {
        helper.setText(R.id.mTitleTv, item.second)
    }
}
