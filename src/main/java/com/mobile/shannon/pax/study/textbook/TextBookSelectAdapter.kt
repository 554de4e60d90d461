/*
 * Binds each Book of the select list to a row by setting its title text; the caller supplies the
 * row layout.
 */
package com.mobile.shannon.pax.study.textbook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.Book

/** The textbooks to choose from, a title a row. */
class TextBookSelectAdapter(layoutResId: Int, data: List<Book>?) : BaseQuickAdapter<Book, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.mTitleTv, item.title())
    }
}
