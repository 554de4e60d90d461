package com.mobile.shannon.pax.discover.book

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import java.io.File

/** The rows of the cached audio: a file's name and its size in KB. */
class BookListenCacheListAdapter(data: List<File>) : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_poem, data) {
    override fun convert(helper: BaseViewHolder, item: File) {
        helper.setText(R.id.mTitleTv, item.name).setText(R.id.mAuthorTv, "${item.length() / 1024} KB")
    }
}
