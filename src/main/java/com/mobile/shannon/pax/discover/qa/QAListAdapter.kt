/*
 * Binds a two-type question list. Type 0 is a header with the current user's avatar and an ask
 * button, and type 1 is a question card. Each card's look comes from its adapter position: the
 * colour cycles through six palette entries, the avatar side alternates by parity, and one of
 * three question-mark pairs is picked by position mod 3. Clicks go through companion helpers to
 * user pages, the ask screen, or likeQuestion. Holders are recycled, so every bind sets each
 * visibility and width in both directions.
 */
package com.mobile.shannon.pax.discover.qa

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.entity.read.QALike
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setGoneIf as isGoneIf
import ui.extensions.loadImageWithTransition
import app.helper.AppHelper
import kotlinx.coroutines.launch
import app.util.UserNavigator

/**
 * The item type each QALike reports picks which of the two layouts registered in init is used.
 */
class QAListAdapter(data: MutableList<QALike>?) : BaseMultiItemQuickAdapter<QALike, BaseViewHolder>(data) {

    companion object {
        private fun openUserPage(adapter: QAListAdapter, readMarkUser: QALike) {
            UserNavigator.openUserPage(adapter.mContext, readMarkUser.uid())
        }

        private fun openOwnUserPage(adapter: QAListAdapter) {
            UserNavigator.openUserPage(adapter.mContext, UserController.currentUserId())
        }

        private fun openAskQuestion(adapter: QAListAdapter) {
            AppHelper.startAskQuestionDefault(adapter.mContext)
        }

        /**
         * Shows a loading dialog first. It then launches requestLikeQuestion in the coroutine
         * scope returned for the adapter's context, passing the mark, the adapter and the tapped
         * TextView.
         */
        fun likeQuestion(adapter: QAListAdapter, readMark: QALike, countTv: TextView) {
            DialogHelper.showLoading(adapter.mContext)
            com.bumptech.glide.d_2.i(adapter.mContext).launch {
                requestLikeQuestion(readMark, adapter, countTv)
            }
        }

        private fun openAuthorPage(adapter: QAListAdapter, readMark: QALike) {
            UserNavigator.openUserPage(adapter.mContext, readMark.uid())
        }
    }

    /**
     * Type 0 is the header and type 1 is the question card. convert switches on the same two
     * numbers, so they must stay in step.
     */
    init {
        addItemType(0, R.layout.item_qa_header)
        addItemType(1, R.layout.item_qa_default)
    }

    override fun convert(helper: BaseViewHolder, item: QALike?) {
        // A null item returns at once and leaves the recycled view bound as it was.
        val readMark = item ?: return
        when (helper.itemViewType) {
            0 -> {
                // mUserIconIv
                helper.getView<ImageView>(R.id.mUserIconIv).apply {
                    // currentUser may be null. The default head icon is passed alongside the URL
                    // as the fallback drawable.
                    val userFigureUrl = UserController.currentUser?.figureUrl
                    loadImageWithTransition(R.drawable.ic_default_head_icon, userFigureUrl)
                    setOnClickListener {
                        openOwnUserPage(this@QAListAdapter)
                    }
                }

                // mQuestionBtn
                helper.getView<View>(R.id.mQuestionBtn).setOnClickListener {
                    openAskQuestion(this)
                }

            }
            1 -> {
                val mContentContainer = helper.getView<LinearLayout>(R.id.mContentContainer)
                val mCardContainer = helper.getView<ViewGroup>(R.id.mCardContainer)
                val mCommentTv = helper.getView<TextView>(R.id.mCommentTv)
                val mReplyLayout = helper.getView<View>(R.id.mReplyLayout)

                // card colours cycle with the position; fall back to the theme colours
                val (mainBackgroundColor, mainTextColor) = try {
                    // The palette index cycles every six positions, so position 8 uses entry 2.
                    // Any throw, for example from a palette with fewer than six entries, falls
                    // back to the colours resolved from the contentBackgroundColor and
                    // mainTextColor theme attributes.
                    ColorPalette.colors[helper.layoutPosition % 6]
                } catch (e: Throwable) {
                    Pair(
                        com.bumptech.glide.d_2.h(mContext, R.attr.contentBackgroundColor),
                        com.bumptech.glide.d_2.h(mContext, R.attr.mainTextColor)
                    )
                }
                // Only the card background comes from the palette pair. The text colour is applied
                // to each TextView further down.
                helper.getView<CardView>(R.id.mCardContainer).setCardBackgroundColor(mainBackgroundColor)

                // mUserIconIvLeft
                helper.getView<ImageView>(R.id.mUserIconIvLeft).apply {
                    loadImageWithTransition(R.drawable.ic_default_head_icon, readMark.figureUrl())
                    setOnClickListener {
                        openUserPage(this@QAListAdapter, readMark)
                    }
                }

                // mUserIconIvRight
                helper.getView<ImageView>(R.id.mUserIconIvRight).apply {
                    loadImageWithTransition(R.drawable.ic_default_head_icon, readMark.figureUrl())
                    setOnClickListener {
                        openAuthorPage(this@QAListAdapter, readMark)
                    }
                }

                // mCommentTv
                mCommentTv.apply {
                    setTextColor(mainTextColor)
                    text = readMark.markContent()
                }
                //mSourceLayout
                helper.getView<View>(R.id.mSourceLayout).apply {
                    // The source block and the source text hide together when originContent is
                    // null or blank.
                    isGoneIf(readMark.originContent().isNullOrBlank())
                }

                // mSourceTv
                helper.getView<TextView>(R.id.mSourceTv).apply {
                    isGoneIf(readMark.originContent().isNullOrBlank())
                    setTextColor(mainTextColor)
                    text = readMark.originContent()
                }

                // mSourceDiscoverTitleTv
                helper.getView<TextView>(R.id.mSourceDiscoverTitleTv).apply {
                    isGoneIf(readMark.originTitle().isNullOrBlank())
                    setTextColor(mainTextColor)
                    // The title is wrapped in book-title brackets. When the title is blank the
                    // view is gone, so text that is only brackets never shows.
                    text = "《${readMark.originTitle()}》"
                    setOnClickListener {
                        // Tapping the source title calls likeQuestion and hands over this title
                        // view as the count view.
                        likeQuestion(this@QAListAdapter, readMark, this)
                    }
                }

                // reply
                mReplyLayout.isGoneIf((readMark.replyCount() ?: -1) <= 0 || readMark.replyList().isNullOrEmpty())

                // mReplyCountTv
                helper.getView<TextView>(R.id.mReplyCountTv).apply {
                    setTextColor(mainTextColor)
                    // With three replies this reads "· 3 answers" in English. Other languages get
                    // no space between the number and the word.
                    text = "· ${readMark.replyCount()}${if (LanguageUtils.isEnglish()) " " else ""}${mContext.getString(R.string.answers)}"
                }

                // mReplyIv0
                helper.getView<ImageView>(R.id.mReplyIv0).apply {
                    // Each reply avatar is made visible again first because a recycled holder may
                    // have hidden it. A null list or a missing index throws, and the catch hides
                    // that avatar, so two replies leave mReplyIv2 gone.
                    isVisible = true
                    try {
                        loadImageWithTransition(null, readMark.replyList()!![0].figureUrl)
                    } catch (e: Throwable) {
                        isGoneIf(true)
                    }
                }

                // mReplyIv1
                helper.getView<ImageView>(R.id.mReplyIv1).apply {
                    isVisible = true
                    try {
                        loadImageWithTransition(null, readMark.replyList()!![1].figureUrl)
                    } catch (e: Throwable) {
                        isGoneIf(true)
                    }
                }

                // mReplyIv2
                helper.getView<ImageView>(R.id.mReplyIv2).apply {
                    isVisible = true
                    try {
                        loadImageWithTransition(null, readMark.replyList()!![2].figureUrl)
                    } catch (e: Throwable) {
                        isGoneIf(true)
                    }
                }
                // Even positions put the content on the left with left padding and the left
                // avatar. Odd positions mirror this, which makes the cards alternate sides.
                when (helper.layoutPosition % 2) {
                    0 -> {
                        // left
                        mContentContainer.gravity = Gravity.LEFT
                        mContentContainer.setPadding(SizeUtils.dp2px(32.0f), 0, 0, 0)
                        helper.getView<View>(R.id.mUserIconLayoutLeft).isVisible = true
                        helper.getView<View>(R.id.mUserIconLayoutRight).isGone = true
                    }
                    1 -> {
                        // right
                        mContentContainer.gravity = Gravity.RIGHT
                        mContentContainer.setPadding(0, 0, SizeUtils.dp2px(32.0f), 0)
                        helper.getView<View>(R.id.mUserIconLayoutLeft).isGone = true
                        helper.getView<View>(R.id.mUserIconLayoutRight).isVisible = true
                    }
                }
                // one pair of question marks is shown, chosen by position
                when (helper.layoutPosition % 3) {
                    0 -> {
                        helper.getView<View>(R.id.mQuestionMark0Left).isVisible = true
                        helper.getView<View>(R.id.mQuestionMark0Right).isVisible = true
                        helper.getView<View>(R.id.mQuestionMark1Left).isGone = true
                        helper.getView<View>(R.id.mQuestionMark1Right).isGone = true
                        helper.getView<View>(R.id.mQuestionMark2Left).isGone = true
                        helper.getView<View>(R.id.mQuestionMark2Right).isGone = true
                    }
                    1 -> {
                        helper.getView<View>(R.id.mQuestionMark0Left).isGone = true
                        helper.getView<View>(R.id.mQuestionMark0Right).isGone = true
                        helper.getView<View>(R.id.mQuestionMark1Left).isVisible = true
                        helper.getView<View>(R.id.mQuestionMark1Right).isVisible = true
                        helper.getView<View>(R.id.mQuestionMark2Left).isGone = true
                        helper.getView<View>(R.id.mQuestionMark2Right).isGone = true
                    }
                    2 -> {
                        helper.getView<View>(R.id.mQuestionMark0Left).isGone = true
                        helper.getView<View>(R.id.mQuestionMark0Right).isGone = true
                        helper.getView<View>(R.id.mQuestionMark1Left).isGone = true
                        helper.getView<View>(R.id.mQuestionMark1Right).isGone = true
                        helper.getView<View>(R.id.mQuestionMark2Left).isVisible = true
                        helper.getView<View>(R.id.mQuestionMark2Right).isVisible = true
                    }
                }
                // Cards that quote source text stretch to full width, and cards without a quote
                // shrink to their content. Both branches set the width because holders carry over
                // the last layout.
                if (!readMark.originContent().isNullOrBlank()) {
                    mCommentTv.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    mCardContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                } else {
                    mCommentTv.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    mCardContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }
    }
}
