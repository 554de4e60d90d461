/*
 * Shows the thread behind a comment notification: the root comment, the item it was posted on and,
 * unless the notification is a like, the reply that raised it, followed by a paged list of all
 * replies. initView reads the notification data from the intent, fills the header views, wires the
 * click listeners and builds the reply adapter. loadData then starts the first load through
 * reloadReplies. replyOffset, remainingReplyCount and the adapter are shared state that
 * ReplyAction changes after the user acts, so the adapter must be assigned in initView before any
 * ReplyAction runs.
 */
package com.mobile.shannon.pax.read.comment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import b.e.a.a.m
import pax.client.app.core.read.comment.BackClickListener
import pax.client.app.core.read.comment.LoadMoreListener
import pax.client.app.core.read.comment.LoadRepliesBlock
import pax.client.app.core.read.comment.OriginContentClickListener
import pax.client.app.core.read.comment.ReplyDeleteClickListener
import pax.client.app.core.read.comment.ReplyLikeClickListener
import pax.client.app.core.read.comment.RootDeleteClickListener
import pax.client.app.core.read.comment.RootLikeClickListener
import pax.client.app.core.ui.ext.gone
import pax.client.app.core.ui.ext.loadImage
import pax.client.app.core.ui.ext.loadUserIcon
import pax.client.app.core.ui.ext.visible
import pax.client.app.core.user.UserSession

import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.notification.SystemNotificationCommentData

import kotlinx.android.synthetic.main.activity_reply_detail.*
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReplyDetailActivity: PaxBaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Assigned only at the end of initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var replyAdapter: ReadCommentSubListAdapter

    /**
     * Read lazily from the "comment_data" extra; the safe cast yields null when the extra is
     * missing or has another type.
     */
    val commentData by lazy { intent.getSerializableExtra("comment_data") as? SystemNotificationCommentData }

    /**
     * Paging position for the reply list; ReplyAction type 0 sets it back to 0 before reloading.
     */
    var replyOffset = 0

    /**
     * ReplyAction type 1 lowers this by one and hides the reply title once it is no longer
     * positive.
     */
    var remainingReplyCount = 0

    /**
     * Inflated with no parent, so the layout's root becomes the whole content view.
     */
    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_reply_detail, null) }

    override fun initView() {
        if (commentData == null) {
            finish()
        }

        mBackBtn.setOnClickListener(BackClickListener(this))

        val rootComment = commentData?.rootComment
        // The header is filled only when both the notification data and its root comment are
        // present.
        if (commentData != null && rootComment != null) {
            mLzUserIconIv.loadUserIcon(rootComment.figureUrl, 2131165407)
            mLzUserNameTv.text = rootComment.username
            mLzCommentTv.text = rootComment.content
            // Creation time is in seconds; the per-thread date format is reused with the pattern applied
            val rootCreateTime = rootComment.createTime
            mLzTimeTv.text = if (rootCreateTime == null) {
                ""
            } else {
                // The cached formatter has its pattern re-applied on every use, so whatever
                // pattern it held before cannot change this output.
                var format = m.a.get()
                if (format == null) {
                    format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    m.a.set(format)
                } else {
                    format.applyPattern("yyyy-MM-dd HH:mm")
                }
                // createTime is in seconds and Date needs milliseconds, so 90 becomes 90000.
                format.format(Date(rootCreateTime * 1000))
            }

            mLzLikeIv.setImageResource(if (rootComment.isLike) R.drawable.ic_like_selected else R.drawable.ic_like_unselected)
            mLzLikeIv.setOnClickListener(RootLikeClickListener(rootComment, mLzLikeIv, this))
            // A count of 3 shows "3", while a count of 0 shows the localized like label instead of
            // "0".
            mLzLikeCountTv.text = if (rootComment.likeCount > 0) rootComment.likeCount.toString() else PaxApplication.app().getString(R.string.like)

            // The delete button is offered only when the root comment's uid equals the signed-in
            // user's id.
            if (rootComment.uid != UserSession.userInfo?.id) {
                mLzDeleteBtn.gone()
            } else {
                mLzDeleteBtn.visible()
                mLzDeleteBtn.setOnClickListener(RootDeleteClickListener(this, rootComment))
            }
        }

        val originContent = commentData?.discoverSource
        if (originContent != null) {
            mOriginContentImageIv.loadImage(originContent.image(), 2131165467)
            mOriginContentTitleTv.text = originContent.title()
            mOriginContentContainer.setOnClickListener(OriginContentClickListener(this, originContent))
        }

        // For like notifications there is no reply to show, so the whole reply area is hidden.
        if (commentData?.notifyType == "like") {
            mReplyArea.gone()
        } else {
            mReplyArea.visible()
            val replyComment = commentData?.replyComment
            if (commentData != null && replyComment != null) {
                mUserIconIv.loadUserIcon(replyComment.figureUrl, 2131165407)
                mUserNameTv.text = replyComment.username
                // When the reply answers the root directly, its text is shown unchanged. When it
                // answers a nested comment, that comment is quoted after it, as in "ok  //@name:
                // text".
                mCommentTv.text = if (commentData!!.parentComment == null || commentData!!.rootComment == null
                    || commentData!!.parentComment!!.id == commentData!!.rootComment!!.id) {
                    replyComment.content
                } else {
                    replyComment.content.toString() + "  //@" + commentData!!.parentComment!!.username.toString() + ": " + commentData!!.parentComment!!.content
                }
                val replyCreateTime = replyComment.createTime
                // Formatted the same way as the root comment's time: seconds times 1000, pattern
                // re-applied.
                mTimeTv.text = if (replyCreateTime == null) {
                    ""
                } else {
                    var format = m.a.get()
                    if (format == null) {
                        format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        m.a.set(format)
                    } else {
                        format.applyPattern("yyyy-MM-dd HH:mm")
                    }
                    format.format(Date(replyCreateTime * 1000))
                }

                mLikeIv.setImageResource(if (replyComment.isLike) R.drawable.ic_like_selected else R.drawable.ic_like_unselected)
                mLikeIv.setOnClickListener(ReplyLikeClickListener(replyComment, mLikeIv, this))
                mLikeCountTv.text = if (replyComment.likeCount > 0) replyComment.likeCount.toString() else PaxApplication.app().getString(R.string.like)

                // As with the root comment, only the reply's author gets the delete button.
                if (replyComment.uid != UserSession.userInfo?.id) {
                    mDeleteBtn.gone()
                } else {
                    mDeleteBtn.visible()
                    mDeleteBtn.setOnClickListener(ReplyDeleteClickListener(this, replyComment))
                }
            }
        }

        mAllReplyList.layoutManager = LinearLayoutManager(mAllReplyList.context)
        mAllReplyList.addItemDecoration(DividerItemDecoration(mAllReplyList.context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(mAllReplyList.context, R.drawable.shape_item_decoration_divider)?.let { this.setDrawable(it) }
        })
        // The adapter starts with an empty list. Delete clicks run ReplyAction type 0 and like
        // clicks run type 1, and the load-more listener is bound to this RecyclerView.
        replyAdapter = ReadCommentSubListAdapter(arrayListOf()).apply {
            this.rootComment = commentData?.rootComment
            onDeleteClick = ReplyAction(0, this@ReplyDetailActivity)
            this.onLikeClick = ReplyAction(1, this@ReplyDetailActivity)
            setOnLoadMoreListener(LoadMoreListener(this@ReplyDetailActivity), mAllReplyList)
        }
        mAllReplyList.adapter = replyAdapter
    }

    override fun loadData() {
        reloadReplies()
    }

    /**
     * Kept as a lambda so ReplyAction can trigger the same load that loadData starts.
     */
    val reloadReplies: () -> Unit = {
        launch(block = LoadRepliesBlock(this, null))
    }

    // 0: reset paging and reload the replies; 1: count down the replies and update the title
    class ReplyAction(
        val actionType: Int,
        val activity: ReplyDetailActivity) : () -> Unit {
        /**
         * The field actionType picks the branch, and any value other than 0 or 1 does nothing.
         */
        override fun invoke() {
            when (actionType) {
                0 -> {
                    // Paging is reset and the old rows are cleared and redrawn before the reload,
                    // so stale replies never sit beside the fresh first page.
                    activity.replyOffset = 0
                    activity.replyAdapter.data.clear()
                    activity.replyAdapter.notifyDataSetChanged()
                    activity.reloadReplies()
                }

                1 -> {
                    // For example, a count of 1 becomes 0 and the title is hidden; a count of 3
                    // becomes 2 and the title stays only if the adapter still holds rows.
                    activity.remainingReplyCount--
                    if (activity.remainingReplyCount > 0) {
                        if (activity.replyAdapter.data.size != 0) activity.mAllReplyTitleLayout.visible() else activity.mAllReplyTitleLayout.gone()
                    } else {
                        activity.mAllReplyTitleLayout.gone()
                    }
                }
            }
        }
    }
}
