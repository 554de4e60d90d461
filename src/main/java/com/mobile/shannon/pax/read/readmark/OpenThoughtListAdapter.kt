/*
 * Binds each ReadMark of a passage's open thoughts to an item_open_thought row and wires the row's
 * actions. Each row gets its own OpenThoughtReplyAdapter over the mark's replyList, wrapped in a
 * Ref.ObjectRef that travels with the mark through the reply flow. The reply button opens
 * CommentInputDialog with ThoughtReplyCallback kind 0, and sendReply launches
 * thoughtReplyCoroutine on the hosting PaxBaseActivity. A confirmed delete goes to
 * ReadMarkRemoveCallback kind 0.
 */
package com.mobile.shannon.pax.read.readmark

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * Everyone's open thoughts on a passage (the selection sheet's list): each with its author, its
 * replies (OpenThoughtReplyAdapter) and a reply button; the user's own may be deleted.
 */
class OpenThoughtListAdapter(val context: Context) : BaseQuickAdapter<ReadMark, BaseViewHolder>(R.layout.item_open_thought) {

    override fun convert(helper: BaseViewHolder, item: ReadMark) {
        helper.setText(R.id.mUserNameTv, item.username)
        helper.setText(R.id.mCommentTv, item.markContent)
        // A new reply adapter is built on every bind, so a recycled row never keeps another mark's
        // replies.
        val replies = OpenThoughtReplyAdapter(item.replyList).apply { commentId = item.commentId }
        // A tapped reply is handled with this row's own adapter, so a deletion or an answer acts
        // on this list.
        replies.replyClickListener = { OpenThoughtReplyAdapter.handleReply(it, replies) }
        // onThoughtClick and sendReply take this Ref along with the mark to reach this row's reply
        // list.
        val replyAdapterRef = Ref.ObjectRef<OpenThoughtReplyAdapter>().apply { element = replies }
        helper.getView<RecyclerView>(R.id.mReplyList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = replies
        }
        helper.getView<TextView>(R.id.mReplyTv).setOnClickListener { onThoughtClick(this, item, replyAdapterRef) }
        helper.getView<TextView>(R.id.mDeleteBtn).apply {
            // Only the mark's author, matched by uid against the signed-in user, sees the delete
            // button.
            setVisibleIf(item.uid == UserSession.currentUserId())
            setOnClickListener {
                // The confirm action invokes ReadMarkRemoveCallback kind 0 directly with null,
                // which launches the removal.
                DialogHelper.showConfirmDialog(context, context.getString(R.string.thought), context.getString(R.string.confirm_remove_note),
                    context.getString(R.string.confirm), null, null) { ReadMarkRemoveCallback(this@OpenThoughtListAdapter, item, 0)(null) }
            }
        }
    }

    companion object {
        /** The reply button of mark: the reply is asked for, then sent (ThoughtReplyCallback kind 0). */
        fun onThoughtClick(adapter: OpenThoughtListAdapter, mark: ReadMark, replyListAdapterRef: Ref.ObjectRef<*>) {
            CommentInputDialog.showCommentInput(adapter.context, mark.markContent.orEmpty(), adapter.context.getString(R.string.reply),
                ThoughtReplyCallback(adapter, mark, replyListAdapterRef, 0), false)
        }

        /** Sends text as a reply to mark; a blank one is not sent. */
        fun sendReply(adapter: OpenThoughtListAdapter, mark: ReadMark, replyListAdapterRef: Ref.ObjectRef<*>, text: String) {
            // Empty or whitespace-only text returns before any coroutine starts. A context that is
            // not a PaxBaseActivity also sends nothing.
            if (text.isBlank()) return
            (adapter.context as? PaxBaseActivity)?.launch { thoughtReplyCoroutine(mark, text, adapter, replyListAdapterRef) }
        }
    }
}
