/*
 * Binds Quote items into cards that show a cover image, the quote text and a dash-prefixed title.
 * Each card's root width is set from the screen width on every bind.
 */
package com.mobile.shannon.pax.discover.quote

import android.view.ViewGroup
import android.widget.ImageView


import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.entity.discover.Quote

import ui.extensions.loadImage

/**
 * Horizontal quote cards; each item is a fixed fraction of the screen width wide.
 */
class QuoteListAdapter(dataSet: List<Quote>) : BaseQuickAdapter<Quote, BaseViewHolder>(R.layout.item_quote, dataSet) {
    override fun convert(holder: BaseViewHolder, item: Quote?) {
        // A null item binds nothing, so a recycled holder keeps whatever it last showed.
        item?.let {
            val rootContainer = holder.getView<ViewGroup>(R.id.mRootContainer)
            rootContainer.layoutParams = rootContainer.layoutParams.apply {
                // For example, a 1080px-wide screen gives 1080 * 0.885 = 955.8, truncated to
                // 955px.
                width = (ScreenUtils.getScreenWidth() * 0.885).toInt()
            }
            val coverIv = holder.getView<ImageView>(R.id.mQuoteCoverIv)
            coverIv.loadImage(R.drawable.icon_quote_default_cover, item.appImgUrl)
            holder.setText(R.id.mQuoteTv, item.imageText)
            // The string template writes "- null" when the title is null.
            holder.setText(R.id.mAuthorTv, "- ${item.title}")
        }
    }
}
