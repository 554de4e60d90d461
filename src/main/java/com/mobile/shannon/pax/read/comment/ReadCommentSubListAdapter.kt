/*
 * Binds each row of a reply list: avatar, name, the reply text with an optional quote of its
 * parent, the like count and icon, the time, a reply link and a delete button shown only to the
 * reply's owner. A like is toggled in the item first and the list is redrawn, then
 * CommentController syncs the reply in a launched coroutine. A reply opens a comment input dialog
 * and writes the text through ReadHelper. The new reply then goes to replyListener or to the top
 * of this list. A delete asks for confirmation, then removes the row and runs the two callbacks.
 */
package com.mobile.shannon.pax.read.comment

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.user.userpage.UserActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.loadImageWithTransition
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import kotlinx.coroutines.launch

class ReadCommentSubListAdapter(layoutResId: Int, data: List<CommentReplyEntity>?) :
    BaseQuickAdapter<CommentReplyEntity, BaseViewHolder>(layoutResId, data) {

    /** The replies of a notice's comment (ReplyDetailActivity), in the reply row. */
    constructor(data: List<CommentReplyEntity>?) : this(R.layout.item_read_sub_comment, data)

    /** Run after a reply of this list is deleted: [onLikeClick] (the count), then [onDeleteClick]. */
    var onDeleteClick: (() -> Unit)? = null
    var onLikeClick: (() -> Unit)? = null

    /**
     * This is read only in convert to decide on the quote; when it is null, every reply that has a
     * parent shows the quote.
     */
    var rootComment: CommentEntity? = null

    var likeListener: (() -> Unit)? = null

    /**
     * When this is set, a newly written reply goes here instead of being inserted into this list.
     */
    var replyListener: ((entity: CommentReplyEntity) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: CommentReplyEntity?) {
        // A null row binds nothing and leaves the reused view as it was.
        item ?: return

        val userIconIv = helper.getView<ImageView>(R.id.mUserIconIv)
        userIconIv.loadImageWithTransition(null, item.figureUrl)
        userIconIv.setOnClickListener { openUserPage(item) }

        val userNameTv = helper.getView<TextView>(R.id.mUserNameTv)
        userNameTv.text = item.username
        userNameTv.setOnClickListener { openUserPage(item) }

        // Example: with parent id 7, root id 5, content "ok" and parent user "u1" who wrote "hi",
        // the text is "ok  //@u1: hi". With parent id 5 it is just "ok".
        var commentContent = if (item.parentComment != null && (rootComment == null || (item.parentComment.id != rootComment?.id))) {
            "${item.content}  //@${item.parentComment.username}: ${item.parentComment.content}"
        } else {
            item.content
        }
        helper.setText(R.id.mCommentTv, commentContent)

        // With 0 likes the row shows the localized like label; with 3 it shows "3".
        helper.setText(R.id.mLikeCountTv, if (item.likeCount > 0) item.likeCount.toString() else PaxApplication.sApplication.getString(R.string.like))
        val likeIv = helper.getView<ImageView>(R.id.mLikeIv)
        likeIv.setImageResource(if (item.isLike) R.drawable.ic_like_pink else R.drawable.ic_like_gray)
        likeIv.setOnClickListener { toggleLike(item) }

        // createTime is read as seconds; multiplying by 1000 gives the milliseconds TimeUtils
        // expects, so 60 becomes 60000.
        helper.setText(R.id.mTimeTv, TimeUtils.millis2String(item.createTime * 1000, "yyyy-MM-dd HH:mm"))

        val replyTv = helper.getView<TextView>(R.id.mReplyTv)
        replyTv.text = PaxApplication.sApplication.getString(R.string.reply)
        replyTv.setOnClickListener { showReplyOptions(item) }

        val deleteBtn = helper.getView<TextView>(R.id.mDeleteBtn)
        val currentUser = UserSession.currentUser
        // Both branches set visibility because rows are reused. A logged-out user never sees the
        // button.
        if (currentUser != null && item.uid == currentUser.id) {
            deleteBtn.setVisibleIf(true)
            deleteBtn.setOnClickListener {
                confirmDeleteReply(item, deleteBtn)
            }
        } else {
            deleteBtn.setGoneIf(true)
        }
    }

    private fun openUserPage(item: CommentReplyEntity) {
        UserActivity.launch(mContext, item.uid)
    }

    private fun toggleLike(item: CommentReplyEntity) {
        if (item.isLike) {
            // The count changes locally before any server call, so a liked reply at 4 becomes
            // unliked at 3.
            item.likeCount--
        } else {
            item.likeCount++
        }
        item.isLike = !item.isLike
        // This redraws every row, not only the changed one.
        notifyDataSetChanged()
        // The sync runs after the local update, so the row already shows the new state while the
        // call is in flight.
        d_2.i(mContext).launch {
            CommentController.syncComment(item.id)
        }
    }

    private fun showReplyOptions(item: CommentReplyEntity) {
        CommentInputDialog.showCommentInput(mContext, item.content ?: "", null, { text ->
            d_2.i(mContext).launch {
                ReadHelper.writeReply(mContext, item.id, text, this@ReadCommentSubListAdapter) { reply ->
                    run {
                        // A null reply ends the callback and changes nothing.
                        reply ?: return@writeReply
                        if (replyListener != null) {
                            replyListener?.invoke(reply)
                        } else {
                            // Index 0 puts the new reply at the top of the list.
                            data.add(0, reply)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }, false)
    }

    private fun confirmDeleteReply(
        item: CommentReplyEntity,
        deleteBtn: TextView
    ) {
        // This throws ClassCastException unless the adapter's context is an AppCompatActivity.
        val activity = mContext as AppCompatActivity
        DialogHelper.showConfirmDialog(
            activity,
            PaxApplication.sApplication.getString(R.string.confirm_delete),
            PaxApplication.sApplication.getString(R.string.confirm_delete_comment) + "：「${item.content}」?",
            PaxApplication.sApplication.getString(R.string.confirm),
            onConfirm = {
                d_2.i(mContext).launch {
                    ReadHelper.deleteComment(mContext, item.id, null, false) {
                        // indexOf finds the row by equality, so the item must still be in data
                        // when the delete completes.
                        remove(data.indexOf(item))
                        onLikeClick?.invoke()
                        onDeleteClick?.invoke()
                    }
                }
            }
        )
    }

    companion object {
        /** A reply's delete (aigc/ClickActionListener's case 27): it goes once confirmed. */
        fun showDeleteConfirm(adapter: ReadCommentSubListAdapter, reply: CommentReplyEntity, deleteBtn: TextView) = adapter.confirmDeleteReply(reply, deleteBtn)
    }
}
