/*
 * Binds Quote items into RecyclerView rows whose layout depends on the listStyle field. Style 0
 * stacks a tall cover above one highlighted title. Any other value puts a fixed 70dp cover beside
 * an English line and a Chinese line. Views are recycled, so each convert call resets orientation,
 * paddings, sizes and divider visibility in both branches. This lets a holder last bound in one
 * style be rebound cleanly in the other. The owner sets listStyle and must then call
 * notifyDataSetChanged so rows already on screen change too.
 */
package com.mobile.shannon.pax.discover.quote

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.util.DateTimeUtils.highlightHtml
import com.mobile.shannon.pax.entity.discover.Quote

import com.blankj.utilcode.util.SizeUtils as DensityUtil
import ui.extensions.loadImage
import widget.CustomLoadMoreView as LoadMoreFooterView

class QuoteActivityListAdapter(dataSet: List<Quote>) : BaseQuickAdapter<Quote, BaseViewHolder>(R.layout.item_quote_activity, dataSet) {

    init {
        setLoadMoreView(LoadMoreFooterView(1))
    }

    /**
     * Read by convert on every bind: 0 selects the grid branch and any other value the list
     * branch. Changing it does not rebind rows by itself.
     */
    var listStyle = 0

    override fun convert(holder: BaseViewHolder, item: Quote) {
        val quoteContentContainer = holder.getView<LinearLayout>(R.id.mQuoteContentContainer)
        val quoteCoverContainer = holder.getView<ViewGroup>(R.id.mQuoteCoverContainer)
        val quoteTextContainer = holder.getView<ViewGroup>(R.id.mQuoteTextContainer)
        val quoteTitleContainer = holder.getView<ViewGroup>(R.id.mQuoteTitleContainer)
        // Zeroes the recycled cover view's bounds and requests a new layout pass, so it is
        // measured against the container size set below rather than keeping the bounds from its
        // last binding.
        val transcriptCoverIv = holder.getView<ImageView>(R.id.mQuoteCoverIv).apply {
            layout(0, 0, 0, 0)
            requestLayout()
        }

        val itemDivider = holder.getView<View>(R.id.mItemDivider)

        if (listStyle == 0) {
            // Grid style: cover on top, title below
            quoteContentContainer.orientation = LinearLayout.VERTICAL
            quoteContentContainer.setPadding(DensityUtil.dp2px(5.0f), 0, DensityUtil.dp2px(5.0f), DensityUtil.dp2px(10.0f))
            quoteCoverContainer.layoutParams = quoteCoverContainer.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                (ScreenUtils.getScreenWidth() / 2 - DensityUtil.dp2px(10.0f)).let {
                    height = (it * 1.41).toInt()
                }
            }
            DensityUtil.dp2px(10.0f).let {
                quoteCoverContainer.setPadding(it, it, it, it)
            }
            quoteTitleContainer.setPadding(DensityUtil.dp2px(10.0f), DensityUtil.dp2px(10.0f), DensityUtil.dp2px(10.0f), DensityUtil.dp2px(10.0f))
            quoteTextContainer.setPadding(DensityUtil.dp2px(4.0f), DensityUtil.dp2px(5.0f), DensityUtil.dp2px(4.0f), DensityUtil.dp2px(5.0f))
            itemDivider.visibility = View.GONE
            // A null title is passed on as an empty string, so the text view is still overwritten
            // and keeps nothing from a previous item.
            holder.setText(R.id.mQuoteTextTv, highlightHtml(mContext, item.title ?: "", 0, 60))
        } else {
            // List style: small cover on the left, bilingual title on the right
            quoteContentContainer.orientation = LinearLayout.HORIZONTAL
            DensityUtil.dp2px(5.0f).let {
                quoteContentContainer.setPadding(it, it, it, it)
            }
            quoteCoverContainer.layoutParams = quoteCoverContainer.layoutParams.apply {
                height = DensityUtil.dp2px(70.0f)
                width = DensityUtil.dp2px(70.0f)
            }
            quoteCoverContainer.setPadding(0, 0, 0, 0)
            quoteTitleContainer.setPadding(0, 0, 0, 0)
            quoteTextContainer.setPadding(DensityUtil.dp2px(15.0f), 0, 0, 0)
            itemDivider.visibility = View.VISIBLE
            val quoteTitleEn = highlightHtml(mContext, item.titleEn ?: "", 0, 60)
            val quoteTitleCn = highlightHtml(mContext, item.titleZh ?: "", 0, 60)
            // Both titles share one text view, one per line. A null title in either language
            // leaves its line empty.
            holder.setText(R.id.mQuoteTextTv, "$quoteTitleEn\n$quoteTitleCn")
        }
        // Runs for both styles. The drawable is handed to loadImage along with the item's image
        // URL.
        transcriptCoverIv.loadImage(R.drawable.icon_quote_default_cover, item.appImgUrl)
    }
}
