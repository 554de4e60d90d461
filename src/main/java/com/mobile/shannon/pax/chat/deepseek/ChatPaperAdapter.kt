/*
 * Binds a chat list that mixes four row layouts, one per view type registered in init, and lets
 * convert pick how each row is filled. AI rows render their answer and optional reasoning as
 * Markdown with LaTeX, then append a coloured mark unless the message is flagged red.
 * Long-pressing a user or AI message opens an options dialog through the companion helpers, which
 * copy text or open a report naming the conversationId and message id. Toggling reasoning mutates
 * the ChatMessage itself, so the collapsed state lives in the data list.
 */
package com.mobile.shannon.pax.chat.deepseek

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.algo.ChatMessage
import com.wang.avi.AVLoadingIndicatorView
import io.noties.markwon.Markwon
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import ui.extensions.loadImageWithTransition
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import navigation.ReportNavigator
import java.util.ArrayList

class ChatPaperAdapter(data: ArrayList<ChatMessage>) : BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder>(data) {

    /**
     * Parsed once and reused as the text colour of every message whose showRed flag is set.
     */
    val redColor = Color.parseColor("#D94E4F")

    /**
     * Subtracted from the screen width to cap message width; on a 1080px screen at density 3, 98dp
     * is 294px, leaving a maxWidth of 786px.
     */
    var maxWidthDp = 98f

    /**
     * Only read when building report text in handleMenuSelection, so a report sent before it is
     * assigned carries an empty conversation_id.
     */
    var conversationId: String = ""

    /** conversationId, as PaxCallback's case 8 names it. */
    var cid: String
        get() = conversationId
        set(value) { conversationId = value }

    var fragment: ChatPaperFragment? = null

    init {
        // 0: 头部, 1: 提示, 2: AI 消息, 3: 用户消息
        addItemType(0, R.layout.item_chat_paper_header)
        addItemType(1, R.layout.item_chat_hint)
        addItemType(2, R.layout.item_chat_paper_ai)
        addItemType(3, R.layout.item_chat_paper_user)
    }

    /**
     * Items are reused across recycled holders, so every branch sets both states of each visual
     * property rather than only the non-default one.
     */
    override fun convert(holder: BaseViewHolder, item: ChatMessage?) {
        if (item == null) {
            return
        }
        // View types outside 0 to 3 fall through and leave the row unbound.
        when (holder.itemViewType) {
            0 -> {
                holder.getView<View>(R.id.mRootContainer).setOnClickListener {
                    KeyboardUtils.hideSoftInput(holder.itemView)
                }
            }

            1 -> {
                holder.getView<TextView>(R.id.mTv).text = item.msg
            }

            3 -> {
                holder.getView<View>(R.id.mRootContainer).setOnClickListener {
                    KeyboardUtils.hideSoftInput(holder.itemView)
                }

                holder.getView<ImageView>(R.id.mHeadIconIv).loadImageWithTransition(R.drawable.ic_default_head_icon, UserSession.currentUser?.figureUrl)

                holder.getView<CardView>(R.id.mMsgLayout).setCardBackgroundColor(com.bumptech.glide.e.i("#D7E8F8", "#3a3a3a"))

                holder.getView<TextView>(R.id.mMsgTv).run {
                    maxWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(maxWidthDp)
                    // Resource 0 clears the background, so a recycled view that last showed a red
                    // message does not keep its outline.
                    setBackgroundResource(if (item.showRed) R.drawable.shape_round_corner_red_with_stroke_16 else 0)
                    setTextColor(if (item.showRed) redColor else com.bumptech.glide.e.i("#de000000", "#bfbfbf"))
                    // Returning true consumes the long press so no ordinary click fires after the
                    // menu opens.
                    setOnLongClickListener {
                        showUserMessageMenu(this@ChatPaperAdapter, item)
                        true
                    }
                    text = item.msg
                }
            }

            2 -> {
                holder.getView<View>(R.id.mRootContainer).setOnClickListener {
                    KeyboardUtils.hideSoftInput(holder.itemView)
                }
                // The whole reasoning block is hidden for answers with no reasoning content.
                holder.getView<View>(R.id.mReasonLayout).setGoneIf(!item.hasReasoningContent)
                holder.getView<TextView>(R.id.mReasonTitleTV).text = item.reasonTitle()
                holder.getView<View>(R.id.mReasonTitleLayout).setOnClickListener {
                    // 展开/收起思考过程
                    item.isCollapseReasoning = !item.isCollapseReasoning
                    // Rebinding this position reruns convert, which recomputes the arrow icon and
                    // content visibility from the flag just flipped.
                    notifyItemChanged(holder.adapterPosition)
                }
                holder.getView<ImageView>(R.id.mReasonArrowIV).setImageResource(if (item.isCollapseReasoning) R.drawable.ic_chevron_down else R.drawable.ic_chevron_up)
                holder.getView<View>(R.id.mReasonContentLayout).setGoneIf(item.isCollapseReasoning)
                // Reasoning is rendered even while collapsed, so expanding only changes
                // visibility.
                renderMarkdown(holder.getView(R.id.mReasonContentTV), item.reasoningContent)

                holder.getView<View>(R.id.mMsgView).setBackgroundResource(if (item.showRed) R.drawable.shape_round_corner_red_with_stroke_16 else 0)
                holder.getView<TextView>(R.id.mMsgTv).run {
                    val loadingIv = holder.getView<AVLoadingIndicatorView>(R.id.mLoadingIv)
                    holder.getView<CardView>(R.id.mMsgLayout).setCardBackgroundColor(com.bumptech.glide.e.i("#ffffff", "#3a3a3a"))
                    // Indicator and text are shown inversely: while isLoading is true the text is
                    // gone and the indicator visible.
                    loadingIv.setVisibleIf(item.isLoading)

                    maxWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(maxWidthDp)
                    setGoneIf(item.isLoading)
                    setTextColor(if (item.showRed) redColor else com.bumptech.glide.e.i("#de000000", "#bfbfbf"))
                    setOnLongClickListener {
                        showAiMessageMenu(this@ChatPaperAdapter, item)
                        true
                    }

                    // 使用 Markwon 渲染完整内容
                    renderMarkdown(this, item.msg)

                    // Red-flagged messages get no appended mark.
                    if (!item.showRed) {
                        // The text is read back after Markwon has set it, so the builder starts
                        // from the rendered spans rather than the raw Markdown.
                        val currentText = text
                        val combinedBuilder = SpannableStringBuilder(currentText)
                        val markText = com.bumptech.glide.d_2.k(R.string.ai_generated_mark)
                        // With 40 rendered characters and a 6-character mark, start is 40 and end
                        // 46, so only the mark is coloured.
                        val start = combinedBuilder.length
                        combinedBuilder.append(markText)
                        val end = combinedBuilder.length
                        val color = ContextCompat.getColor(mContext, R.color.ai_generated_mark_text)
                        combinedBuilder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        text = combinedBuilder
                    }
                }
            }
        }
    }

    // 使用 Markwon（含行内解析与 LaTeX 公式）渲染 Markdown 文本
    fun renderMarkdown(textView: TextView, markdown: String?) {
        // A new Markwon instance is built on every call, and the LaTeX size follows the target
        // view's current text size.
        val context = mContext
        Markwon.builder(context)
            .usePlugin(MarkwonInlineParserPlugin.create())
            .usePlugin(JLatexMathPlugin.create(textView.textSize) { builder ->
                builder.inlinesEnabled(true)
            })
            .build()
            .setMarkdown(textView, markdown.toString())
    }

    /**
     * The helpers take the adapter explicitly so they can be called from outside an instance and
     * still reach its context and conversationId.
     */
    companion object {

        // 处理 AI 消息菜单的选择
        fun handleMenuSelection(adapter: ChatPaperAdapter, item: ChatMessage, opt: Int) {
            // Option indices follow the label order in showAiMessageMenu, where 0 is copy and 1 is
            // report.
            when (opt) {
                0 -> AppUtils.copyToClipboard(adapter.mContext, item.msg)
                1 -> ReportNavigator.openAIGCReport(
                    adapter.mContext,
                    "智聊举报(conversation_id=${adapter.conversationId},msg_id=${item.msgId})"
                )
            }
        }

        // 显示用户消息（CHAT_USER）的菜单
        fun showUserMessageMenu(adapter: ChatPaperAdapter, item: ChatMessage) {
            // Only one option is offered, and the callback is built with 1, while
            // showAiMessageMenu passes 0.
            DiscoverTagController.showOptionsDialog(
                adapter.mContext,
                listOf(com.bumptech.glide.d_2.k(R.string.copy)),
                listOf(R.drawable.ic_copy),
                com.bumptech.glide.d_2.k(R.string.please_select),
                listener = ChatPaperAdapterCallback(adapter, item, 1)
            )
        }

        // 处理用户消息菜单的选择
        fun handleCopySelection(adapter: ChatPaperAdapter, item: ChatMessage, opt: Int) {
            // Any index other than 0 does nothing.
            when (opt) {
                0 -> AppUtils.copyToClipboard(adapter.mContext, item.msg)
            }
        }

        // 显示 AI 消息（TYPE_CHAT_BOT）的菜单
        fun showAiMessageMenu(adapter: ChatPaperAdapter, item: ChatMessage) {
            // Labels and icons are paired by position, so adding an option means extending both
            // lists in the same order.
            DiscoverTagController.showOptionsDialog(
                adapter.mContext,
                listOf(com.bumptech.glide.d_2.k(R.string.copy), com.bumptech.glide.d_2.k(R.string.report)),
                listOf(R.drawable.ic_copy, R.drawable.ic_report),
                com.bumptech.glide.d_2.k(R.string.please_select),
                listener = ChatPaperAdapterCallback(adapter, item, 0)
            )
        }
    }
}
