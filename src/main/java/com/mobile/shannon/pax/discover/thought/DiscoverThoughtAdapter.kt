/*
 * Binds one ReadMark row of the thought list. It picks a background and foreground color pair by
 * row position, tints the views with it and fills them from the item. A tap on the source shows a
 * loading dialog while ServiceController fetches the text, then opens it. Like and reply taps
 * change the bound ReadMark in place and redraw the row with notifyItemChanged, so the item object
 * is the row's only state. Server updates go through CommentController on coroutines launched from
 * the context.
 */
package com.mobile.shannon.pax.discover.thought

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.UserNavigator
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.discover.qa.ColorPalette
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import ui.extensions.loadImage
import ui.extensions.loadImageWithTransition
import ui.extensions.setGoneIf

/**
 * Adapter for [DiscoverThoughtFragment].
 */
class DiscoverThoughtAdapter(layoutResId: Int, data: List<ReadMark>) : BaseQuickAdapter<ReadMark, BaseViewHolder>(layoutResId, data) {

    /**
     * Bind thought item UI, colors and actions.
     */
    override fun convert(helper: BaseViewHolder, item: ReadMark?) {
        // A null item returns early, so the recycled row keeps whatever was bound to it before.
        item ?: return

        // Cycle through the palette by position; fall back to theme colors.
        val (backgroundColor, foregroundColor) = try {
            // Position modulo 6 picks one of six pairs, so position 8 uses pair 2. Any throw here,
            // such as a palette with fewer entries, falls back to the two theme attribute colors.
            ColorPalette.colorPairs[helper.layoutPosition % 6]
        } catch (e: Throwable) {
            Pair(d_2.h(mContext, R.attr.contentBackgroundColor), d_2.h(mContext, R.attr.mainTextColor))
        }

        helper.getView<View>(R.id.mContentBg).setBackgroundColor(backgroundColor)
        helper.getView<ImageView>(R.id.mSourceArrowTv).setColorFilter(foregroundColor)
        // The bubble arrow takes the background color so it matches the content background it
        // points from.
        helper.getView<ImageView>(R.id.mBubbleArrowIv).setColorFilter(backgroundColor)

        helper.getView<ImageView>(R.id.mSourceDiscoverCoverIv).let {
            it.loadImage(null, item.cover_url)
        }

        helper.getView<ImageView>(R.id.mUserIconIv).let { iv ->
            iv.loadImageWithTransition(R.drawable.ic_default_head_icon, item.figureUrl)
            iv.setOnClickListener { UserNavigator.openUserPage(mContext, item.uid) }
        }

        helper.getView<TextView>(R.id.mUserNameTv).let { tv ->
            tv.setTextColor(foregroundColor)
            tv.alpha = 0.72f
            tv.text = item.username
            tv.setOnClickListener { UserNavigator.openUserPage(mContext, item.uid) }
        }

        helper.getView<View>(R.id.mSourceLayout).setOnClickListener {
            DialogHelper.showLoading(mContext)
            d_2.i(mContext).launch {
                // The loading dialog is closed before the text is opened (aigc/CaseDispatcher's case 10).
                ServiceController.submitText(item.readId ?: "", item.readType ?: "", { DialogHelper.dismissLoading() }) {
                    DialogHelper.dismissLoading()
                    ReadHelper.openReadableFile(mContext, (it as DiscoverItem).metadata)
                }
            }
        }

        helper.getView<TextView>(R.id.mCommentTv).let { tv ->
            tv.setTextColor(foregroundColor)

            // Add open/close quotation marks.
            val textSize = tv.lineHeight
            // The first and last '#' are placeholders that the ImageSpans below draw over. For
            // markContent "hi" the text is "# hi #", length 6, with spans at [0,1) and [5,6). A
            // null markContent renders as "# null #".
            val sourceText = "# ${item.markContent} #"
            val spannableString = SpannableStringBuilder(sourceText).apply {
                // If a drawable can't be loaded, the matching '#' stays as plain text. The alpha
                // is 80 out of 255.
                ContextCompat.getDrawable(mContext, R.drawable.ic_quote)?.apply {
                    setBounds(0, 0, textSize, textSize)
                    setTint(foregroundColor)
                    alpha = 80
                }?.let {
                    setSpan(ImageSpan(it), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                ContextCompat.getDrawable(mContext, R.drawable.ic_quote1)?.apply {
                    setBounds(0, 0, textSize, textSize)
                    setTint(foregroundColor)
                    alpha = 80
                }?.let {
                    setSpan(ImageSpan(it), sourceText.length - 1, sourceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            tv.text = spannableString
        }

        helper.getView<TextView>(R.id.mSourceTitleTv).let { tv ->
            tv.setGoneIf(item.title.isNullOrBlank())
            tv.setTextColor(foregroundColor)
            tv.text = item.title
        }
        helper.getView<TextView>(R.id.mSourceDescTv).let { tv ->
            tv.setGoneIf(item.read_desc.isNullOrBlank())
            tv.setTextColor(foregroundColor)
            tv.text = item.read_desc
        }

        helper.getView<TextView>(R.id.mLikeCountTv).let { tv ->
            tv.setTextColor(foregroundColor)
            tv.alpha = 0.72f
            tv.text = item.likeCount.toString()
        }
        helper.getView<ViewGroup>(R.id.mLikeLayout).setOnClickListener {
            // The like state flips locally first, so if isLike is false with count 4, it becomes
            // true with count 5. syncComment receives only the commentId.
            item.isLike = !item.isLike
            item.likeCount += if (item.isLike) {
                1
            } else {
                -1
            }

            d_2.i(mContext).launch {
                CommentController.syncComment(item.commentId)
            }

            // Redrawing the row refreshes the count text and the icon choice below. The position
            // is read when the click happens.
            notifyItemChanged(helper.layoutPosition)
        }

        helper.getView<TextView>(R.id.mReplyTv).let { tv ->
            tv.setTextColor(foregroundColor)
            tv.alpha = 0.72f
            tv.text = item.replyCount.toString()
        }
        helper.getView<ViewGroup>(R.id.mReplyLayout).setOnClickListener {
            // With no replies, the comment input opens over markContent. A successful reply raises
            // replyCount locally, so the next tap opens the detail screen instead.
            if (item.replyCount <= 0) {
                CommentInputDialog.showCommentInput(mContext, item.markContent
                    ?: "", null, { text: String ->
                    d_2.i(mContext).launch {
                        // A reply posted counts on the row at once.
                        CommentController.sendReply(item.commentId, text) {
                            item.replyCount++
                            notifyItemChanged(helper.layoutPosition)
                        }
                    }
                }, false)
            } else {
                ReadMarkDetailActivity.start(mContext, item.markId)
            }
        }

        helper.getView<ImageView>(R.id.mLikeIv).let {
            it.setColorFilter(foregroundColor)
            it.alpha = 0.72f
            // The filled icon marks a liked item.
            it.setImageResource(
                if (item.isLike) {
                    R.drawable.ic_like_fill
                } else {
                    R.drawable.ic_like
                }
            )
        }

        helper.getView<ImageView>(R.id.mCommentIv).let {
            it.setColorFilter(foregroundColor)
            it.alpha = 0.72f
        }
    }
}
