package com.mobile.shannon.pax.user.my

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.Book

/** The books of the bookshelf row: each book's title under its cover. */
class BookShelfAdapter(layoutResId: Int, books: List<Book>) : BaseQuickAdapter<Book, BaseViewHolder>(layoutResId, books) {
    val context: Context get() = mContext

    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.mBookTitleTv, item.title())
    }
}
