/*
 * Binds each CommentEntity row (avatar, name, text, like count, time, reply label, and a delete
 * button only for the signed-in user's own comments) and handles the row's actions in place. A
 * like changes the entity's count and state at once, then sends the new state. A delete asks for
 * confirmation and removes the row only in the server callback. Reply either opens the input
 * dialog directly (no replies yet) or opens a bottom sheet with the comment's details and a paged
 * list of replies. After each add or remove, callback receives the new row count so the host can
 * show an empty view.
 */
package com.mobile.shannon.pax.read.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.pitaya.appdomestic.ReadResponseHandler
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.ReadLoader
import com.mobile.shannon.pax.user.userpage.UserActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.loadImageWithTransition
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import widget.CustomLoadMoreView

class ReadCommentListAdapter(dataSet: CopyOnWriteArrayList<CommentEntity>) : BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.item_read_comment, dataSet) {

    /**
     * Called with data.size by handleComment and deleteSuccess.
     */
    var callback: ((Any?) -> Unit)? = null

    init {
        // Installs the custom footer shown while more comments load.
        setLoadMoreView(CustomLoadMoreView(1))
    }

    companion object {
        /** A comment's delete (aigc/ClickActionListener's case 26): it goes once confirmed. */
        fun showDeleteConfirm(entity: CommentEntity, adapter: ReadCommentListAdapter, holder: BaseViewHolder) = with(adapter) { entity.confirmDeleteComment() }

        /** A comment posted (PaxActionLambda's case 17): it heads the list, and callback gets the count. */
        fun handleComment(entity: CommentEntity, adapter: ReadCommentListAdapter) {
            // Index 0 puts the new comment at the top of the list.
            adapter.addData(0, entity)
            adapter.callback?.invoke(adapter.data.size)
        }
    }

    override fun convert(helper: BaseViewHolder, item: CommentEntity?) {
        item ?: return

        helper.apply {
            getView<ImageView>(R.id.mUserIconIv).apply {
                loadImageWithTransition(R.drawable.ic_default_head_icon, item.figureUrl)

                setOnClickListener {
                    item.openUserProfile()
                }
            }

            getView<TextView>(R.id.mUserNameTv).apply {
                text = item.username

                setOnClickListener {
                    item.openUserProfileByName()
                }
            }

            setText(R.id.mCommentTv, item.content)
            // The number shows only when it is positive; for example, 5 shows "5" and 0 shows the
            // localized like label.
            setText(R.id.mLikeCountTv, if (item.likeCount > 0) item.likeCount.toString() else PaxApplication.sApplication.getString(R.string.like))
            getView<ImageView>(R.id.mLikeIv).apply {
                setImageResource(if (item.isLike) R.drawable.ic_like_pink else R.drawable.ic_like_gray)

                setOnClickListener {
                    item.toggleLike()
                }
            }
            // createTime is in seconds and is scaled to milliseconds for formatting.
            setText(R.id.mTimeTv, TimeUtils.millis2String(item.createTime * 1000, "yyyy-MM-dd HH:mm"))
            getView<TextView>(R.id.mReplyTv).apply {
                // Example: replyCount 3 gives "3 " followed by the reply label, and 0 gives the
                // label alone.
                text = "${if (item.replyCount > 0) "${item.replyCount} " else ""}${PaxApplication.sApplication.getString(R.string.reply)}"

                setOnClickListener {
                    showCommentDialog(item, helper)
                }
            }

            getView<TextView>(R.id.mDeleteBtn).apply {
                // The delete button is shown only when the comment's uid equals the signed-in
                // user's id.
                if (item.uid == UserSession.currentUser?.id) {
                    setVisibleIf(true)
                    setOnClickListener {
                        item.confirmDeleteComment()
                    }
                } else {
                    // Hidden explicitly because the recycled row may have shown the button for an
                    // earlier item.
                    setGoneIf(true)
                }
            }
        }
    }

    // Without replies the input dialog opens directly; otherwise the replies are shown in a bottom sheet.
    private fun showCommentDialog(entity: CommentEntity, holder: BaseViewHolder) {
        if (entity.replyCount > 0) {
            mContext?.also { context ->
                if (entity.replyCount > 0) {
                    // The Ref boxes let lambdas built now see values assigned later: the adapter
                    // is set after ReadLoader is created, and the dialog is set only after show().
                    val dialog = Ref.ObjectRef<BottomSheetDialog>()
                    val replyListAdapter = Ref.ObjectRef<ReadCommentSubListAdapter?>()

                    val replyCount = Ref.IntRef()

                    val dialogView = View.inflate(context, R.layout.dialog_comment_replys, null)
                    val replyListView = dialogView.findViewById<RecyclerView>(R.id.mReplyList)
                    val mReplyCountTv = dialogView.findViewById<TextView>(R.id.mReplyCountTv)
                    val mReplyCountLayout = dialogView.findViewById<ViewGroup>(R.id.mReplyCountLayout)
                    // loadReplyList fetches the next page of replies into replyListAdapter and
                    // tracks the total in replyCount; it runs for the first page and for each
                    // load-more.
                    val loadReplyList = ReadLoader(context, entity, replyCount, replyListAdapter)

                    dialogView.findViewById<ImageView>(R.id.mUserIconIv).apply {
                        loadImageWithTransition(null, entity.figureUrl)

                        setOnClickListener {
                            UserActivity.launch(context, entity.uid)
                        }
                    }
                    dialogView.findViewById<TextView>(R.id.mUserNameTv).apply {
                        text = entity.username

                        setOnClickListener {
                            UserActivity.launch(context, entity.uid)
                        }
                    }
                    dialogView.findViewById<TextView>(R.id.mCommentTv).apply {
                        text = entity.content
                    }
                    val mLikeCountTv = dialogView.findViewById<TextView>(R.id.mLikeCountTv).apply {
                        text = if (entity.likeCount > 0) entity.likeCount.toString() else PaxApplication.sApplication.getString(R.string.like)
                    }
                    dialogView.findViewById<ImageView>(R.id.mLikeIv).apply {
                        setImageResource(if (entity.isLike) R.drawable.ic_like_pink else R.drawable.ic_like_gray)

                        // This toggle changes the entity and redraws only the sheet's views; the
                        // list row shows the new state when it is next bound.
                        setOnClickListener {
                            if (entity.isLike) {
                                entity.isLike = false
                                entity.likeCount--
                            } else {
                                entity.isLike = true
                                entity.likeCount++
                            }

                            setImageResource(if (entity.isLike) R.drawable.ic_like_pink else R.drawable.ic_like_gray)
                            mLikeCountTv.text = if (entity.likeCount > 0) entity.likeCount.toString() else PaxApplication.sApplication.getString(R.string.like)

                            // Sends the state after the toggle, so isLike is true when the user
                            // has just liked the comment.
                            ReadHelper.likeComment(entity.id, entity.isLike)
                        }
                    }
                    dialogView.findViewById<TextView>(R.id.mTimeTv).apply {
                        text = TimeUtils.millis2String(entity.createTime * 1000, "yyyy-MM-dd HH:mm")
                    }
                    dialogView.findViewById<TextView>(R.id.mReplyTv).apply {
                        text = PaxApplication.sApplication.getString(R.string.reply)

                        setOnClickListener {
                            // The comment's text is passed in the argument where the fragment
                            // passes its prompt string.
                            CommentInputDialog.showCommentInput(context, entity.content ?: "", null, { content ->
                                ReadHelper.writeReply(context, entity.id, content) {
                                    if (it != null) {
                                        // After a successful reply, paging restarts at page 0 and
                                        // the list is refilled from scratch (ReadResponseHandler's case 6).
                                        ReadResponseHandler(replyCount, replyListAdapter, loadReplyList, 6).invoke()
                                    }
                                }
                            }, false)
                        }
                    }
                    val mDeleteBtn = dialogView.findViewById<TextView>(R.id.mDeleteBtn)
                    if (entity.uid == UserSession.currentUser?.id) {
                        mDeleteBtn.setVisibleIf(true)
                        mDeleteBtn.setOnClickListener {
                            // The cast requires the adapter's context to be an AppCompatActivity.
                            DialogHelper.showConfirmDialog(context as AppCompatActivity, PaxApplication.sApplication.getString(R.string.confirm_delete), "${PaxApplication.sApplication.getString(R.string.confirm_delete_comment)}：「${entity.content}」?", PaxApplication.sApplication.getString(R.string.confirm), onConfirm = {
                                // ReadResponseHandler's case 8: the comment deleted, then the sheet the Ref holds
                                // (assigned after show()) closes.
                                ReadResponseHandler(context, entity, dialog, 8).invoke()
                            })
                        }
                    } else {
                        mDeleteBtn.setGoneIf(true)
                    }

                    replyListView.apply {
                        layoutManager = LinearLayoutManager(context)
                        addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
                            ContextCompat.getDrawable(context, R.drawable.shape_divider_light_gray)?.let {
                                setDrawable(it)
                            }
                        })
                    }

                    // Starts empty; rows come only from loadReplyList.
                    replyListAdapter.element = ReadCommentSubListAdapter(R.layout.item_read_sub_comment, ArrayList()).apply {
                        setLoadMoreView(CustomLoadMoreView(1))
                        rootComment = entity

                        // A long press copies that reply's text to the clipboard, and returning
                        // true consumes the event.
                        setOnItemLongClickListener { _, _, position ->
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            (getItem(position) as? CommentReplyEntity)?.also { item ->
                                clipboard.setPrimaryClip(ClipData.newPlainText(null, item.content))
                            }
                            true
                        }

                        // A like on a reply restarts paging and reloads the replies, as in the
                        // handler's case 6.
                        likeListener = {
                            ReadResponseHandler(replyCount, replyListAdapter, loadReplyList, 6).invoke()
                        }

                        // ReadResponseHandler's case 7: the reply count shown, its row hidden while there is none.
                        replyListener = {
                            ReadResponseHandler(mReplyCountTv, entity, mReplyCountLayout, 7).invoke()
                        }

                        // Each load-more request fetches the next page through the same loader.
                        setOnLoadMoreListener({ loadReplyList() }, replyListView)
                    }
                    replyListView.adapter = replyListAdapter.element

                    // The first page is requested before the sheet is shown.
                    loadReplyList()

                    val bottomSheetDialog = BottomSheetDialog(context).apply {
                        setContentView(dialogView)
                        // Clears the sheet container's background so the inflated layout's own
                        // background shows.
                        window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                    }

                    // Caps the width of the sheet's content view.
                    ScreenUtils.setMaxWidth(dialogView)
                    bottomSheetDialog.show()
                    // Assigned only after show(), so a delete confirmed after this point finds the
                    // dialog in the Ref.
                    dialog.element = bottomSheetDialog
                }
            }
        } else {
            // With no replies yet, reply goes straight to the input dialog and no sheet is built.
            CommentInputDialog.showCommentInput(mContext, entity.content ?: "", null, { content ->
                d_2.i(mContext).launch {
                    ReadHelper.writeReply(mContext, entity.id, content) { reply ->
                        if (reply != null) {
                            // The label is set from the count before it is raised;
                            // notifyDataSetChanged then rebinds the row with the new count, so 0
                            // becomes "1 " plus the reply label.
                            holder.setText(R.id.mReplyTv, "${if (entity.replyCount > 0) "${entity.replyCount} " else ""}${PaxApplication.sApplication.getString(R.string.reply)}")

                            entity.replyCount++
                            notifyDataSetChanged()
                        }
                    }
                }
            }, false)
        }
    }

    private fun CommentEntity.openUserProfile() {
        UserActivity.launch(mContext, uid)
    }

    private fun CommentEntity.openUserProfileByName() {
        UserActivity.launch(mContext, uid)
    }

    /**
     * State changes locally first so the icon and count update at once. Example: isLike false with
     * count 4 becomes true with count 5, and likeComment is sent with true.
     */
    private fun CommentEntity.toggleLike() {
        val commentEntity = this
        if (isLike) {
            likeCount--
        } else {
            likeCount++
        }
        isLike = !isLike

        d_2.i(mContext).launch {
            ReadHelper.likeComment(commentEntity.id, commentEntity.isLike)
        }
        notifyDataSetChanged()
    }

    /**
     * The row is removed only in ReadHelper's callback, after the delete request completes.
     */
    private fun CommentEntity.deleteComment() {
        val commentEntity = this
        d_2.i(mContext).launch {
            ReadHelper.deleteComment(mContext, commentEntity.id, commentEntity.cid, commentEntity.isEnCid) {
                commentEntity.deleteSuccess()
            }
        }
    }

    /**
     * indexOf matches by equals; -1 means the item is no longer in the list (for example, after a
     * refresh), and then nothing changes and callback is not called.
     */
    private fun CommentEntity.deleteSuccess() {
        val position = data.indexOf(this)
        if (position >= 0) {
            remove(position)
            callback?.invoke(data.size)
        }
    }

    /**
     * Needs mContext to be an AppCompatActivity; the delete starts only when the user confirms.
     */
    private fun CommentEntity.confirmDeleteComment() {
        DialogHelper.showConfirmDialog(mContext as AppCompatActivity, PaxApplication.sApplication.getString(R.string.confirm_delete), "${PaxApplication.sApplication.getString(R.string.confirm_delete_comment)}：「${content}」?", PaxApplication.sApplication.getString(R.string.confirm), onConfirm = {
            deleteComment()
        })
    }

}
