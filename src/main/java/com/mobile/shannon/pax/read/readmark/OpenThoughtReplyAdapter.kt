package com.mobile.shannon.pax.read.readmark

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/** The replies to a thought (its comment commentId), oldest first; a tapped reply goes to replyClickListener. */
class OpenThoughtReplyAdapter(data: List<ReadMarkReply>) : BaseQuickAdapter<ReadMarkReply, BaseViewHolder>(R.layout.item_read_mark_detail_reply, data.toMutableList()) {

    var commentId = 0

    var replyClickListener: ((ReadMarkReply) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ReadMarkReply) {
        helper.setText(R.id.mUserNameTv, item.username)
        helper.setText(R.id.mContentTv, item.content)
        helper.itemView.setOnClickListener { replyClickListener?.invoke(item) }
    }

    companion object {
        /** The screen the replies are shown in. */
        fun contextOf(adapter: OpenThoughtReplyAdapter): Context = adapter.mContext

        /**
         * A tapped reply: the user's own is deleted once confirmed (deleteReplyCoroutine), another's
         * is answered (ReplyItemCallback kind 0 gets the text).
         */
        fun handleReply(reply: ReadMarkReply, adapter: OpenThoughtReplyAdapter) {
            val context = adapter.mContext
            if (reply.uid == UserSession.currentUserId()) {
                DialogHelper.showConfirmDialog(context, context.getString(R.string.reply), context.getString(R.string.confirm_delete_note),
                    context.getString(R.string.confirm), null, null) { (context as PaxBaseActivity).launch { reply.deleteReplyCoroutine(adapter) } }
            } else {
                CommentInputDialog.showCommentInput(context, reply.content.orEmpty(), context.getString(R.string.reply), ReplyItemCallback(adapter, reply, 0), false)
            }
        }
    }
}
