package com.mobile.shannon.pax.read.readmark

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.read.CommentInputDialog
import kotlinx.coroutines.launch

/**
 * Rows of the mark detail: 1 the mark (what its author wrote, the passage, which opens what it is
 * in, the like), 2 one
 * reply (a tap answers it, replyContentUpdateCoroutine; the user's own may be deleted on a long press), 3 the placeholder shown while there is no reply.
 */
internal class ReadMarkDetailAdapter(list: List<ReadMarkMultiItem>) : BaseMultiItemQuickAdapter<ReadMarkMultiItem, BaseViewHolder>(list) {

    var markType = "thought"

    /** Called on a tap of the mark's like. */
    var onLikeClick: (() -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ReadMarkMultiItem) {
        when (item.itemType) {
            1 -> {
                val mark = item.data as ReadMarkDetail
                helper.setText(R.id.mUserNameTv, mark.username)
                helper.setText(R.id.mThoughtTv, mark.mark_content)
                helper.setText(R.id.mSourceTv, mark.origin_content)
                // A tap on the passage opens what it is in (an exam, a listening, or its reader).
                helper.getView<TextView>(R.id.mSourceTv).setOnClickListener {
                    (mContext as PaxBaseActivity).launch { readMarkDiscoverCoroutine(mark, this@ReadMarkDetailAdapter) }
                }
                helper.getView<TextView>(R.id.mLikeTv).apply {
                    isSelected = mark.is_like
                    text = mark.like_count.toString()
                    setOnClickListener { onLikeClick?.invoke() }
                }
            }
            2 -> {
                val reply = item.data as ReadMarkReply
                helper.setText(R.id.mUserNameTv, reply.username)
                helper.setText(R.id.mContentTv, reply.content)
                helper.itemView.setOnClickListener {
                    CommentInputDialog.showCommentInput(mContext, "@${reply.username}", mContext.getString(R.string.reply), { text ->
                        (mContext as PaxBaseActivity).launch { replyContentUpdateCoroutine(reply, text, this@ReadMarkDetailAdapter) }
                    }, false)
                }
                // The user's own reply offers its deletion (DeleteReplyCallback kind 0 gets the option picked).
                helper.itemView.setOnLongClickListener {
                    if (reply.uid != UserSession.currentUserId()) return@setOnLongClickListener false
                    DiscoverTagController.showTypeChoose(mContext, typeList = listOf(mContext.getString(R.string.delete))) { _, option ->
                        DeleteReplyCallback(this, reply, 0)(option)
                    }
                    true
                }
            }
            else -> helper.setText(R.id.mEmptyTv, mContext.getString(R.string.no_reply_yet))
        }
    }

    companion object {
        /** A reply tapped (PaxActionLambda's case 20): it is answered, as its row's tap does. */
        fun handleMarkReply(reply: ReadMarkReply, adapter: ReadMarkDetailAdapter) {
            val context = adapter.mContext
            CommentInputDialog.showCommentInput(context, "@${reply.username}", context.getString(R.string.reply), { text ->
                (context as PaxBaseActivity).launch { replyContentUpdateCoroutine(reply, text, adapter) }
            }, false)
        }

        /** The screen the adapter's rows are in. */
        fun contextOf(adapter: ReadMarkDetailAdapter): android.content.Context = adapter.mContext
    }

    /** The mark shown in the first row, or null before it has loaded. */
    fun getDetail(): ReadMarkDetail? = data.firstOrNull()?.data as? ReadMarkDetail

    /** option is what was picked on the user's reply: "delete" deletes it (comment/delete), then drops its row. */
    fun deleteReply(reply: ReadMarkReply, option: String) {
        if (option == mContext.getString(R.string.delete)) (mContext as PaxBaseActivity).launch { replyDeleteCoroutine(reply, this@ReadMarkDetailAdapter) }
    }
}
