package com.mobile.shannon.pax.user.my

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.Book
import ui.extensions.setGoneIf

/** The books of the bookshelf row: each book's title under its cover, and the percent of it read (loadBookProgressCoroutine). */
class BookShelfAdapter(layoutResId: Int, books: List<Book>) : BaseQuickAdapter<Book, BaseViewHolder>(layoutResId, books) {
    val context: Context get() = mContext

    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.mBookTitleTv, item.title())
        // Hidden until the book's saved percent comes.
        helper.getView<View>(R.id.mReadProgressTv).setGoneIf(true)
        loadBookProgressCoroutine(this, item, helper.getView(R.id.mReadProgressTv))
    }
}
