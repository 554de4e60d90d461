/*
 * Binds chat rows of four kinds to their own layouts in a RecyclerView list: a header with a model
 * intro and sample questions, plain hint text, assistant replies and user messages. The base
 * adapter picks a layout from each ChatMessage's item type, and convert branches on that same
 * value to fill the views. Click, long-press and touch handling is handed to separate listener
 * objects, which receive this adapter or the bound item. The mutable modelName changes the header
 * and reply icons and texts, so rows bound after it changes use the new values.
 */
package com.mobile.shannon.pax.chat

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.algo.ChatMessage
import com.wang.avi.AVLoadingIndicatorView
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import io.noties.markwon.Markwon
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import ui.extensions.loadImageWithTransition
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class ChatAdapter(list: ArrayList<ChatMessage>) : BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder>(list) {

    /**
     * Each type number here must match a branch in convert; a type with no branch gets its layout
     * inflated but nothing bound.
     */
    init {
        addItemType(0, R.layout.item_chat_header)
        addItemType(1, R.layout.item_chat_hint)
        addItemType(2, R.layout.item_chat_ai)
        addItemType(3, R.layout.item_chat_user)
    }

    /**
     * Parsed once and reused as the text colour for every flagged (showRed) message, both reply
     * and user rows.
     */
    val redColor = Color.parseColor("#D94E4F")

    /**
     * Bubble text width is the screen width minus this margin converted to pixels. For example, on
     * a 1080 px wide screen at density 3, 98 dp is 294 px, so the text is capped at 786 px.
     */
    var maxWidthMarginDp = 98f

    /**
     * Compared by exact string in the header and reply branches; any value other than the one
     * checked there takes the default icon and title.
     */
    var modelName: String = "GPT-3.5"

    var inputText: String = ""

    var fragment: ChatFragment? = null

    /**
     * mContext is a protected field of the base adapter, so this lets the listener objects that
     * are given the adapter reach the context.
     */
    fun context(): android.content.Context = mContext

    /**
     * A null item returns before anything is bound, so the recycled view keeps whatever it showed
     * before.
     */
    override fun convert(holder: BaseViewHolder, item: ChatMessage?) {
        if (item == null)
            return
        when (holder.itemViewType) {
            0 -> {
                // The second argument passed to RootClickListener is 0 here, 2 for reply rows and
                // 1 for user rows, so it is not always the same as the view type.
                holder.getView<View>(R.id.mRootContainer).setOnClickListener(RootClickListener(holder, 0))

                // For the model name checked here, the question list and its divider appear only
                // for VIP users. For any other model they are always shown. In both cases the
                // upgrade hint appears only for non-VIP users.
                if (modelName == "GPT-4.0") {
                    holder.getView<View>(R.id.mDivider).setVisibleIf(UserSession.isVip)
                    holder.getView<View>(R.id.mQuestionLayout).setVisibleIf(UserSession.isVip)
                    holder.getView<View>(R.id.mVipHintView).setVisibleIf(!UserSession.isVip)
                } else {
                    holder.getView<View>(R.id.mDivider).setVisibleIf(true)
                    holder.getView<View>(R.id.mQuestionLayout).setVisibleIf(true)
                    holder.getView<View>(R.id.mVipHintView).setVisibleIf(!UserSession.isVip)
                }

                (holder.getView<View>(R.id.mIv) as AppCompatImageView).setImageResource(
                    when (modelName) {
                        "GPT-4.0" -> R.mipmap.ic_chat_ai_with_shadow
                        else -> R.drawable.ic_chat_ai_icon
                    }
                )

                // This listener is set on every header bind whether or not the hint is visible; it
                // only fires when the hint can be tapped.
                holder.getView<View>(R.id.mVipHintView).setOnClickListener {
                    PaxApplication.sApplication.openMembershipUpgrade(mContext, "智聊", "vip")
                }

                (holder.getView<View>(R.id.mTv0) as TextView).text = when (modelName) {
                    "GPT-4.0" -> e.h("小果 Pro", "Guoguo Pro")
                    else -> e.h("小果", "Guoguo")
                }

                (holder.getView<View>(R.id.mTv1) as TextView).text =
                    when (modelName) {
                        "GPT-3.5" -> e.h(
                            "无从下笔？思路枯竭？\n向AI提出任何问题，获得源源不断的写作灵感",
                            "Struggling to start writing? Out of ideas?\nAsk AI any question and receive a continuous flow of writing inspiration."
                        )

                        "GPT-4.0" -> e.h(
                            "效果全面升级，在解决复杂问题时更加准确且更具创造性和可靠性。",
                            "The overall effect has been upgraded, making the resolution of complex issues more accurate and creative, as well as more reliable."
                        )

                        else -> ""
                    }


                (holder.getView<View>(R.id.mQuestion0) as TextView).apply {
                    // The same string is used twice: wrapped in quote marks for display, and
                    // passed bare with its index to the click listener, so the listener never sees
                    // the quote marks.
                    e.h("论文的摘要怎么写", "How to write a thesis abstract")
                        .let {
                            text = "“$it”"
                            setOnClickListener(QuestionClickListener(this@ChatAdapter, it, 0))
                        }
                }
                (holder.getView<View>(R.id.mQuestion1) as TextView).apply {
                    e.h("写一段计算机智能课程的简介", "Write a brief introduction to the Computer Intelligence course")
                        .let {
                            text = "“$it”"
                            setOnClickListener(QuestionClickListener(this@ChatAdapter, it, 1))
                        }
                }
                (holder.getView<View>(R.id.mQuestion2) as TextView).apply {
                    e.h("失眠对健康带来的影响有哪些", "What are the health effects of insomnia")
                        .let {
                            text = "“$it”"
                            setOnClickListener(QuestionClickListener(this@ChatAdapter, it, 2))
                        }
                }
                (holder.getView<View>(R.id.mQuestion3) as TextView).apply {
                    e.h("如何看待浏览器安全问题", "How to view browser security issues")
                        .let {
                            text = "“$it”"
                            setOnClickListener(QuestionClickListener(this@ChatAdapter, it, 3))
                        }
                }
                (holder.getView<View>(R.id.mQuestion4) as TextView).apply {
                    e.h("写一封请假条，告诉教授我生病了所以不能去上课了", "Please assist me in drafting a leave of absence note, informing my professor that I am ill and therefore unable to attend class")
                        .let {
                            text = "“$it”"
                            setOnClickListener(QuestionClickListener(this@ChatAdapter, it, 4))
                        }
                }
            }

            // Hint rows show the message text as plain text, with no formatting and no listeners.
            1 -> {
                (holder.getView<View>(R.id.mTv) as TextView).text = item.msg
            }

            2 -> {
                holder.getView<View>(R.id.mRootContainer).setOnClickListener(RootClickListener(holder, 2))

                val textView = holder.getView<View>(R.id.mMsgTv) as TextView
                val vLoading = holder.getView<View>(R.id.mLoadingIv) as AVLoadingIndicatorView
                val button = holder.getView<View>(R.id.mStopBtn)
                val cardView = holder.getView<View>(R.id.mMsgLayout) as CardView
                // The bubble colour is set on each bind because a recycled holder may have been
                // styled by an earlier item.
                cardView.setCardBackgroundColor(e.i("#ffffff", "#3a3a3a"))
                val vHeadIcon = holder.getView<View>(R.id.mHeadIv) as AppCompatImageView
                vHeadIcon.setImageResource(
                    when (modelName) {
                        "GPT-4.0" -> R.mipmap.ic_chat_ai_headicon1
                        else -> R.mipmap.ic_chat_ai_headicon0
                    }
                )

                // While loading, the indicator shows and the text view is gone. When loading ends
                // both swap, so a row that is rebound after its reply arrives shows the text.
                vLoading.setVisibleIf(item.isLoading)
                textView.maxWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(maxWidthMarginDp)
                textView.setGoneIf(item.isLoading)

                // Resource 0 clears the background, so a recycled view does not keep the red
                // outline left by a flagged message.
                textView.setBackgroundResource(if (item.showRed) R.drawable.shape_round_corner_red_with_stroke_12 else 0)
                textView.setTextColor(if (item.showRed) redColor else e.i("#de000000", "#bfbfbf"))
                // Long press offers copy and report
                textView.setOnLongClickListener {
                    // The copy and report entries are built in that order with matching icons.
                    // AiMessageMenuListener gets the adapter and the pressed item, not an index.
                    val title = d_2.k(R.string.please_select)
                    val items = arrayListOf(d_2.k(R.string.copy), d_2.k(R.string.report))
                    val icons = arrayListOf(R.drawable.ic_copy, R.drawable.ic_report)
                    DiscoverTagController.showOptionsDialog(mContext, items, icons, title, AiMessageMenuListener(this, item))
                    true
                }
                // msg is converted with toString before rendering, so a null value would show as
                // the word null rather than failing.
                val content = item.msg
                // Render the reply as markdown with inline formulas enabled
                // Formulas are sized from the view's current text size so they line up with the
                // surrounding text.
                val textSize = textView.textSize
                // A new Markwon instance is built on every bind. The inline parser plugin is added
                // before the LaTeX plugin so that inline formulas can be parsed.
                Markwon.builder(mContext)
                    .usePlugin(MarkwonInlineParserPlugin.create())
                    .usePlugin(JLatexMathPlugin.create(textSize) { it.inlinesEnabled(true) })
                    .build()
                    .setMarkdown(textView, content.toString())

                // The stop button starts hidden on every bind. Its touch listener gets the item,
                // the loading indicator, the button and the text view, so any later change to them
                // is done there.
                button.setGoneIf(true)
                button.setOnTouchListener(AiTouchListener(item, vLoading, button, textView))
            }

            3 -> {
                holder.getView<View>(R.id.mRootContainer).setOnClickListener(RootClickListener(holder, 1))
                val iconIv = holder.getView<View>(R.id.mHeadIconIv) as ImageView
                // With no current user or no figure URL, the default head icon resource is the
                // fallback passed to the loader.
                iconIv.loadImageWithTransition(R.drawable.ic_default_head_icon, UserSession.currentUser?.figureUrl)

                val cardView = holder.getView<View>(R.id.mMsgLayout) as CardView
                cardView.setCardBackgroundColor(e.i("#F8E181", "#3a3a3a"))
                val textView = holder.getView<View>(R.id.mMsgTv) as TextView
                // User bubbles use the same width cap as replies, so changing maxWidthMarginDp
                // affects both kinds of row.
                textView.maxWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(maxWidthMarginDp)

                textView.setBackgroundResource(if (item.showRed) R.drawable.shape_round_corner_red_with_stroke_12 else 0)
                textView.setTextColor(if (item.showRed) redColor else e.i("#de000000", "#bfbfbf"))
                // Long press offers copy
                textView.setOnLongClickListener {
                    val title = d_2.k(R.string.please_select)
                    val items = arrayListOf(d_2.k(R.string.copy))
                    val icons = arrayListOf(R.drawable.ic_copy)
                    // User messages offer only copy; UserMessageMenuListener gets the adapter and
                    // item, just as the reply menu does.
                    DiscoverTagController.showOptionsDialog(mContext, items, icons, title, UserMessageMenuListener(this, item))
                    true
                }
                // User text is set as plain text, not run through markdown like replies, so any
                // markdown symbols are shown as typed.
                textView.text = item.msg
            }
        }
    }
}
