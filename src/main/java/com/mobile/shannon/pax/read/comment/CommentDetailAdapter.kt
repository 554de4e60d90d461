package com.mobile.shannon.pax.read.comment

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.UserNavigator
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.collection.OriginContentCallback
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.read.ReadHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.extensions.loadImageWithTransition
import ui.extensions.setVisibleIf

/**
 * Rows of a comment thread (CommentDetailItem types): the root comment with what it is on, the
 * reply the thread was opened at, the reply count and the replies. Each comment can be liked and
 * answered; its author may delete it (the root with its thread: the screen closes).
 */
class CommentDetailAdapter(list: List<CommentDetailItem>) : BaseMultiItemQuickAdapter<CommentDetailItem, BaseViewHolder>(list) {

    var sourceType: String? = null
    /** With sourceType, what the comment is on (a discover item's id; -1: none). */
    var sourceId: Any? = -1
    /** What the comment is on, once OriginContentLoader has it. */
    val discoverSource = Ref.ObjectRef<Any?>()
    var discoverType: String? = null
    var discoverId: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var parentComment: CommentEntity? = null
    var rootComment: CommentEntity? = null
    /** The thread's root (read/bookread/BookReadLambda's case 9 counts its replies). */
    val comment: CommentEntity? get() = rootComment

    override fun convert(helper: BaseViewHolder, item: CommentDetailItem) {
        when (item.type) {
            1 -> {
                val root = item.data as? CommentEntity ?: return
                bindComment(helper, root.id, root.uid, root.username, root.figureUrl, root.content, root.createTime, root.likeCount, root.isLike) { liked ->
                    root.isLike = liked
                    root.likeCount += if (liked) 1 else -1
                }
                val image = helper.getView<ImageView>(R.id.mOriginContentImageIv)
                val titleTv = helper.getView<TextView>(R.id.mOriginContentTitleTv)
                val authorTv = helper.getView<TextView>(R.id.mOriginContentAuthorTv)
                val container = helper.getView<ViewGroup>(R.id.mOriginContentContainer)
                // What the comment is on: fetched once (OriginContentLoader), then shown from discoverSource.
                if (discoverSource.element != null) {
                    OriginContentCallback(discoverSource, this, image, titleTv, authorTv, container)(discoverSource.element)
                } else if (sourceType != null) {
                    d_2.i(mContext).launch { OriginContentLoader(this@CommentDetailAdapter, discoverSource, image, titleTv, authorTv, container)() }
                }
            }
            2 -> {
                val reply = item.data as? CommentEntity ?: return
                bindComment(helper, reply.id, reply.uid, reply.username, reply.figureUrl, quoted(reply.content, parentComment), reply.createTime,
                    reply.likeCount, reply.isLike) { liked ->
                    reply.isLike = liked
                    reply.likeCount += if (liked) 1 else -1
                }
            }
            3 -> helper.setText(R.id.mReplyCountTv, "${mContext.getString(R.string.all_replies)} (${item.data})")
            else -> {
                val reply = item.data as? CommentReplyEntity ?: return
                bindComment(helper, reply.id, reply.uid, reply.username, reply.figureUrl, quoted(reply.content, reply.parentComment), reply.createTime,
                    reply.likeCount, reply.isLike) { liked ->
                    reply.isLike = liked
                    reply.likeCount += if (liked) 1 else -1
                }
            }
        }
    }

    /**
     * A reply to a reply quotes what it answers: "ok  //@u1: hi". A reply to the root (or with no
     * parent known) shows its bare content.
     */
    private fun quoted(content: String?, parent: CommentEntity?): String? {
        return if (parent == null || rootComment == null || parent.id == rootComment!!.id) content
        else "$content  //@${parent.username}: ${parent.content}"
    }

    private fun bindComment(helper: BaseViewHolder, id: Int, uid: Long, username: String?, figureUrl: String?, content: String?, createTime: Long,
                            likeCount: Int, isLike: Boolean, onLike: (Boolean) -> Unit) {
        helper.getView<ImageView>(R.id.mUserIconIv).apply {
            loadImageWithTransition(R.drawable.ic_default_head_icon, figureUrl)
            setOnClickListener { UserNavigator.openUserPage(mContext, uid) }
        }
        helper.getView<TextView>(R.id.mUserNameTv).apply {
            text = username
            setOnClickListener { UserNavigator.openUserPage(mContext, uid) }
        }
        helper.setText(R.id.mCommentTv, content)
        // createTime is in seconds.
        helper.setText(R.id.mTimeTv, TimeUtils.millis2String(createTime * 1000, "yyyy-MM-dd HH:mm"))
        // A count of zero shows the "like" label instead of the number 0.
        helper.setText(R.id.mLikeCountTv, if (likeCount > 0) likeCount.toString() else mContext.getString(R.string.like))
        helper.getView<ImageView>(R.id.mLikeIv).apply {
            setImageResource(if (isLike) R.drawable.ic_like_pink else R.drawable.ic_like_gray)
            setOnClickListener {
                // The row changes at once; the server flips the user's like on the comment.
                onLike(!isLike)
                notifyDataSetChanged()
                d_2.i(mContext).launch { CommentController.syncComment(id) }
            }
        }
        helper.getView<TextView>(R.id.mReplyTv).setOnClickListener {
            CommentInputDialog.showCommentInput(mContext, "@$username", mContext.getString(R.string.reply), { text ->
                d_2.i(mContext).launch { CommentController.sendReply(id, text) { sent -> replyTo(sent.id, text, id, username, content) } }
            }, false)
        }
        // Only the comment's author gets a visible delete button.
        helper.getView<TextView>(R.id.mDeleteBtn).apply {
            setVisibleIf(uid == UserSession.currentUser?.id)
            setOnClickListener { confirmDelete(id, content) }
        }
    }

    /**
     * A reply just sent: the count row counts it, and it is listed first below that row, quoting
     * what it answers when that is not the root.
     */
    private fun replyTo(replyId: Int, text: String, parentId: Int, parentName: String?, parentContent: String?) {
        val user = UserSession.currentUser
        rootComment?.let { it.replyCount = it.replyCount + 1 }
        val parent = if (parentId == rootComment?.id) rootComment
        else CommentEntity(parentId, -1, parentName, null, parentContent, 0, 0, 0, false, null, false)
        val reply = CommentDetailItem(CommentReplyEntity(replyId, text, user?.id ?: -1L, user?.showName, user?.figureUrl,
            System.currentTimeMillis() / 1000, 0, 0, false, parent), 4)
        var countAt = data.indexOfFirst { it.type == 3 }
        if (countAt < 0) {
            countAt = data.size
            data.add(CommentDetailItem(0, 3))
        }
        data[countAt].data = (data[countAt].data as Int) + 1
        data.add(countAt + 1, reply)
        notifyDataSetChanged()
    }

    /** After a confirmation: the root takes its thread along and the screen closes; a reply leaves the list. */
    private fun confirmDelete(id: Int, content: String?) {
        DialogHelper.showConfirmDialog(mContext, mContext.getString(R.string.confirm_delete),
            "${mContext.getString(R.string.confirm_delete_comment)}：「$content」?", mContext.getString(R.string.confirm)) {
            d_2.i(mContext).launch {
                CommentController.deleteComment(id) { basicResponse ->
                    if (id == rootComment?.id) {
                        onCommentDeleted(basicResponse)
                        return@deleteComment
                    }
                    SharedPrefsUtils.showToast(mContext.getString(R.string.delete_success))
                    rootComment?.let { it.replyCount = it.replyCount - 1 }
                    data.removeAll { (it.data as? CommentReplyEntity)?.id == id || (it.type == 2 && (it.data as? CommentEntity)?.id == id) }
                    data.firstOrNull { it.type == 3 }?.let { it.data = (it.data as Int) - 1 }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The thread's root deleted: a toast, and the screen closes when the adapter's context is an
     * activity (aigc/CaseDispatcher's default case, moved here).
     */
    fun onCommentDeleted(basicResponse: BasicResponse) {
        val commentDetailAdapter = this
        SharedPrefsUtils.showToast(
            CommentDetailAdapter.getAdapterContext(commentDetailAdapter)
                .getString(R.string.delete_success)
        )
        val context = CommentDetailAdapter.getAdapterContext(commentDetailAdapter)
        if (context is Activity) context.finish()
    }

    companion object {
        /** What the comment is on, tapped (PaxActionLambda's case 16): it opens in its reader. */
        fun handleCommentResult(adapter: CommentDetailAdapter, source: Ref.ObjectRef<Any?>) =
            ReadHelper.openReadableFile(adapter.mContext, (source.element as? DiscoverItem)?.metadata)

        fun getAdapterContext(adapter: CommentDetailAdapter) = adapter.mContext

        fun getMContext(adapter: CommentDetailAdapter) = adapter.mContext

        /** A comment's delete in its menu (aigc/ClickActionListener's case 24): the menu in menuRef closes, the delete is confirmed. */
        fun showDeleteConfirm(menuRef: Ref.ObjectRef<*>, adapter: CommentDetailAdapter, comment: CommentEntity) {
            (menuRef.element as? android.app.Dialog)?.dismiss()
            (menuRef.element as? android.widget.PopupWindow)?.dismiss()
            adapter.confirmDelete(comment.id, comment.content)
        }

        /** A comment's delete button (aigc/ClickActionListener's case 25): the delete is confirmed. */
        fun showDeleteConfirmDialogue(adapter: CommentDetailAdapter, comment: CommentEntity, layout: ViewGroup) =
            adapter.confirmDelete(comment.id, comment.content)

        /** A comment's reply layout (ReadResponseHandler's case 10): shown while the comment has replies. */
        @JvmStatic
        fun bindReplyLayout(adapter: CommentDetailAdapter, entity: CommentEntity, layout: ViewGroup) = layout.setVisibleIf(entity.replyCount > 0)

        /** A reply written to a reply (read/bookread/BookReadLambda's case 8): sent, then listed as a reply sent is. */
        fun replyTo(adapter: CommentDetailAdapter, reply: CommentReplyEntity, text: String?) {
            val content = text.orEmpty()
            d_2.i(adapter.mContext).launch {
                CommentController.sendReply(reply.id, content) { sent -> adapter.replyTo(sent.id, content, reply.id, reply.username, reply.content) }
            }
        }
    }

    /** The context the rows are shown in. */
    val context: android.content.Context get() = mContext

    /** The read mark the thread is on, when it is one (ActionDispatcher's case 27 tells the marks lists it is gone). */
    var readMarkId: Int? = null
}
