/*
 * Binds each Book into an item_book card, sizing the card from the screen width, loading its cover
 * over a default placeholder and setting the title and rating score. When the book is null nothing
 * is set, so a recycled view keeps whatever it showed before.
 */
package com.mobile.shannon.pax.discover.book

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.Book
import com.blankj.utilcode.util.SizeUtils as DensityUtils
import ui.extensions.loadImage
import com.mobile.shannon.pax.common.ScreenUtils

class BooksListAdapter(list: List<Book>?) : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_book, list) {

    override fun convert(holder: BaseViewHolder, book: Book?) {
        if (book != null) {

            val layout = holder.getView<ViewGroup>(R.id.layout)
            val topLayout = holder.getView<ViewGroup>(R.id.top_layout)
            val layoutParams = layout.layoutParams
            // The width is the screen width divided by 2.3, truncated, and the height is 1.41
            // times that, truncated. On a 1080 px screen: 1080 / 2.3 = 469.56, giving 469, and 469
            // * 1.41 = 661.29, giving 661.
            layoutParams.width = (ScreenUtils.getScreenWidth() / 2.3f).toInt()
            layoutParams.height = (layoutParams.width * 1.41).toInt()
            layout.layoutParams = layoutParams
            val topLayoutParams = topLayout.layoutParams
            // The top layout gets the same computed width plus 5 dp, so it stays slightly wider
            // than the card below it.
            topLayoutParams.width = (ScreenUtils.getScreenWidth() / 2.3f).toInt() + DensityUtils.dp2px(5f)
            topLayout.layoutParams = topLayoutParams

            val bookCoverIv = holder.getView<ImageView>(R.id.book_cover)
            bookCoverIv.loadImage(R.drawable.bg_default_book_cover, book.appImgUrl)

            holder.setText(R.id.title_tv, book.title)
            holder.setText(R.id.book_score, book.ratingScore.toString())
        }
    }
}
