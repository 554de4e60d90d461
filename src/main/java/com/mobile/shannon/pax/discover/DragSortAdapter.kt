package com.mobile.shannon.pax.discover

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** The discover tags of the tag sort sheet, one cell each, in the order they are dragged to. */
class DragSortAdapter(layoutResId: Int, tags: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, tags) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.mTagTv, item)
    }
}
