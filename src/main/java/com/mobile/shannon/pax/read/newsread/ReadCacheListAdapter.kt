/*
 * Binds each cached ReadResponse from the list passed in to an item_poem row, showing only its
 * localName in the row's title view.
 */
package com.mobile.shannon.pax.read.newsread

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.ReadResponse

/** The rows of the cached articles: an article's title. */
class ReadCacheListAdapter(data: List<ReadResponse>) : BaseQuickAdapter<ReadResponse, BaseViewHolder>(R.layout.item_poem, data) {
    override fun convert(helper: BaseViewHolder, item: ReadResponse) {
        helper.setText(R.id.mTitleTv, item.localName)
    }
}
