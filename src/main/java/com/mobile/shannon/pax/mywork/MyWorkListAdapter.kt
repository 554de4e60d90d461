/*
 * Binds PaxDoc items to one post_my_work_list row in one of two looks chosen by displayMode. Mode
 * 0 is a raised fixed-height card sized from the screen width and column count; any other value is
 * a flat, wrap-content row with a visible divider and subtitle. After the look is applied, every
 * bind fills the date, name and content. The name and content show highlighted search text when
 * the item has it, and the document's metadata otherwise.
 */
package com.mobile.shannon.pax.mywork

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.common.ScreenUtils
import androidx.cardview.widget.CardView
import com.app.core.main.search.SpannableTextUtils
import widget.CustomLoadMoreView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ext.ui.util.FONT_LIGHT
import com.ext.ui.util.FONT_MEDIUM
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/**
 * 我的作品列表适配器
 */
class MyWorkListAdapter(dataSet: MutableList<PaxDoc>) : BaseQuickAdapter<PaxDoc, BaseViewHolder>(R.layout.post_my_work_list, dataSet) {

    /**
     * 0 selects the card look and any other value selects the row look. It is read on every bind,
     * so a change reaches only items bound afterwards.
     */
    var displayMode = 0

    init {
        setLoadMoreView(CustomLoadMoreView(0))
    }

    override fun convert(helper: BaseViewHolder, item: PaxDoc) {
        val itemData = item

        val mRootView = helper.getView<CardView>(R.id.mDocContainer)
        val mCardForeground = helper.getView<LinearLayout>(R.id.mContentContainer)
        // The view with id mDocLoadingFg acts as the divider here: it is hidden for cards and
        // shown for rows.
        val mItemDivider = helper.getView<View>(R.id.mDocLoadingFg)
        val mCoverPlaceholder = helper.getView<ViewGroup>(R.id.mCoverPlaceholder)
        val mSubtitleContainer = helper.getView<ViewGroup>(R.id.mDocInfoContainer)
        val mWorkContentTv = helper.getView<TextView>(R.id.mContentTv)

        // 初始化显示模式
        if (displayMode == 0) {
            mRootView.setCardBackgroundColor(d_2.h(mContext, R.attr.contentBackgroundColor))
            mRootView.cardElevation = SizeUtils.dp2px(2f).toFloat()
            val packageParams = mRootView.layoutParams
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            packageParams.width = -1
            // Height is column width minus 3dp, times 1.41. For example, a 1080px screen with 3
            // columns and 3dp = 9px gives (360 - 9) * 1.41 = 494.91, which becomes 494px.
            packageParams.height = ((ScreenUtils.getScreenWidth() / ScreenUtils.columnCount() - SizeUtils.dp2px(3f)) * 1.41).toInt()
            mRootView.layoutParams = packageParams
            mCardForeground.setPadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(15f), SizeUtils.dp2px(15f), SizeUtils.dp2px(15f))
            mSubtitleContainer.setPadding(SizeUtils.dp2px(4f), 0, 0, 0)
            mItemDivider.visibility = View.GONE
            mSubtitleContainer.visibility = View.GONE
            mWorkContentTv.FONT_MEDIUM()
            // Lets card text run to 100 lines, and the fixed card height bounds what is visible.
            mWorkContentTv.maxLines = 100
        } else {
            mRootView.setCardBackgroundColor(Color.TRANSPARENT)
            mRootView.cardElevation = 0f
            val packageParams = mRootView.layoutParams
            // Rows size to their content instead of the card's computed height.
            packageParams.height = -2
            packageParams.width = -1
            mRootView.layoutParams = packageParams
            mCoverPlaceholder.setPadding(0, 0, 0, 0)
            mSubtitleContainer.setPadding(SizeUtils.dp2px(13f), 0, 0, 0)
            mCardForeground.setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f), 0)
            mItemDivider.visibility = View.VISIBLE
            mSubtitleContainer.visibility = View.VISIBLE
            mWorkContentTv.FONT_LIGHT()
        }

        // updateTime is in seconds and is converted to milliseconds. Missing metadata formats
        // epoch 0.
        helper.setText(R.id.mDateTv, TimeUtils.millis2String((itemData.metadata?.updateTime() ?: 0L) * 1000, "yyyy-MM-dd HH:mm"))
        // A non-empty searchResultShowName takes precedence and is passed through
        // highlightKeyword. Otherwise the metadata title is used, which may be null.
        helper.setText(R.id.mDocNameTv,
            if (!itemData.searchResultShowName.isNullOrEmpty()) {
                // 搜索映射
                SpannableTextUtils.highlightKeyword(mContext, itemData.searchResultShowName!!)
            } else {
                itemData.metadata?.title()
            }
        )
        helper.setText(R.id.mContentTv,
            if (!itemData.searchResultShowText.isNullOrEmpty()) {
                // 搜索映射
                SpannableTextUtils.highlightKeyword(mContext, itemData.searchResultShowText!!)
            } else {
                // Falls back to "" when there is no metadata or description.
                itemData.metadata?.desc() ?: ""
            }
        )
    }
}
