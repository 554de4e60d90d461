/*
 * Binds one word book per row of a selection list: its cover, name, description, word count, and
 * whether it is already on the user's study or review board. Rows tagged "custom" draw as a flat
 * card with the name and description laid over the cover. Other books get a raised card with the
 * cover texts hidden. Board membership is looked up in StudyDataRepository by the book's id as a
 * string on every bind, so a rebind reflects any change.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.word.WordListInfo
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class WordBookSelectAdapter(layoutResId: Int, data: List<WordListInfo>) :
    BaseQuickAdapter<WordListInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * When true, each row's mAddLayout is removed from layout. It is read only while binding, so a
     * change shows after the rows are rebound.
     */
    var showAddLayout: Boolean = false

    override fun convert(helper: BaseViewHolder, item: WordListInfo) {
        // update cardview to card style if not custom word book
        val cardView = helper.getView<CardView>(R.id.mCoverContainer)
        val isCustomWordBook = item.tag == "custom"
        if (isCustomWordBook) {
            // Custom books show a flat card without compat padding. Other books get a 2dp
            // elevation with compat padding, so the shadow has room.
            cardView.cardElevation = 0.0f
            cardView.useCompatPadding = false
        } else {
            cardView.cardElevation = SizeUtils.dp2px(2.0f).toFloat()
            cardView.useCompatPadding = true
        }

        // update cover title and desc if custom word book
        if (item.tag == "custom") {
            helper.getView<TextView>(R.id.mCoverTitleTv).apply {
                setVisibleIf(true)
                text = item.showName
            }
            helper.getView<TextView>(R.id.mCoverDescTv).apply {
                // A blank description hides the view, so the cover shows only the name.
                setVisibleIf(!item.showDesc.isBlank())
                text = item.showDesc
            }
        } else {
            helper.getView<TextView>(R.id.mCoverTitleTv).setVisibleIf(false)
            helper.getView<TextView>(R.id.mCoverDescTv).setVisibleIf(false)
        }

        helper.getView<ImageView>(R.id.mCoverIv).setImageResource(item.coverResId)

        helper.setText(R.id.mTitleTv, item.showName)
        helper.setText(R.id.mDescTv, item.showDesc)

        helper.getView<TextView>(R.id.mCountTv).apply {
            // A count of zero or less hides the view; 120 words show as "120 词".
            if (item.wordCount > 0) {
                isVisible = true
                text = "${item.wordCount} 词"
            } else {
                isVisible = false
            }
        }

        val inStudyBoard = ExamApiProvider.containsStudyBoardTag(item.id.toString())
        val inReviewBoard = ExamApiProvider.containsReviewBoardTag(item.id.toString())
        // Being on either board counts as added, which gives a gray background and a check icon;
        // otherwise the row gets pink and a plus.
        val isAdded = inStudyBoard || inReviewBoard
        helper.getView<ViewGroup>(R.id.mAddLayout).background = ContextCompat.getDrawable(
            mContext,
            if (isAdded) R.drawable.shape_half_gray_round_corner else R.drawable.shape_half_pink_round_corner
        )
        helper.getView<ImageView>(R.id.mAddIv).setImageResource(
            if (isAdded) R.drawable.ic_yes else R.drawable.ic_plus_black
        )
        helper.getView<TextView>(R.id.mAddTv).apply {
            setVisibleIf(isAdded)
            text = mContext.getString(R.string.already_added)
        }
        helper.getView<TextView>(R.id.mAddTv).apply {
            setVisibleIf(isAdded)
            // The study board takes precedence when the book is on both boards. already_completed
            // shows only for books that are on the review board alone.
            text = if (inStudyBoard) {
                mContext.getString(R.string.already_added)
            } else if (inReviewBoard) {
                mContext.getString(R.string.already_completed)
            } else {
                ""
            }
        }
        helper.getView<View>(R.id.mAddLayout).setGoneIf(showAddLayout)
    }

}
