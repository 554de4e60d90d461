package com.mobile.shannon.pax.discover.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** A list of texts (the recommended searches); a tap searches the text (camera2/interop/e's case 25). */
class SimpleIconTextAdapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_discover_custom_content, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.mTitleTv, item)
    }
}
