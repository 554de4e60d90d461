package pax.client.app.core.read.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.comment.ReplyCommentFetch
import com.mobile.shannon.pax.read.comment.ReplyDetailActivity
import com.mobile.shannon.pax.read.comment.ResultCallback
import com.mobile.shannon.pax.read.comment.RootCommentRequest
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.android.synthetic.main.activity_reply_detail.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/** The listeners and the reply loading of ReplyDetailActivity, the screen of a notice's comment. */
class BackClickListener(private val activity: ReplyDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}

/** The next page of the root's replies, 20 a page (comment/list), appended; the title shows while there are replies. */
class LoadRepliesBlock(private val activity: ReplyDetailActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val root = activity.commentData?.rootComment ?: return
        CommentController.loadCommentPage(activity.replyOffset, root.id) { page ->
            activity.replyOffset++
            activity.remainingReplyCount = page.commentCount
            activity.replyAdapter.addData(page.commentReplyList)
            if (page.commentReplyList.size < 20) activity.replyAdapter.loadMoreEnd() else activity.replyAdapter.loadMoreComplete()
            activity.mAllReplyTitleLayout.setVisibleIf(activity.remainingReplyCount > 0 && activity.replyAdapter.data.isNotEmpty())
        }
    }
}

class LoadMoreListener(private val activity: ReplyDetailActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() = activity.reloadReplies()
}

/** A tap on a like: the icon and count change at once, the server flips the user's like (sync). */
open class LikeClickListener(private val comment: CommentEntity, private val likeIv: ImageView, private val countTv: TextView,
                             private val activity: ReplyDetailActivity, private val sync: suspend () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        comment.isLike = !comment.isLike
        comment.likeCount += if (comment.isLike) 1 else -1
        likeIv.setImageResource(if (comment.isLike) R.drawable.ic_like_selected else R.drawable.ic_like_unselected)
        countTv.text = if (comment.likeCount > 0) comment.likeCount.toString() else activity.getString(R.string.like)
        activity.launch { sync() }
    }
}

class RootLikeClickListener(comment: CommentEntity, likeIv: ImageView, activity: ReplyDetailActivity) :
    LikeClickListener(comment, likeIv, activity.mLzLikeCountTv, activity, RootCommentRequest(comment)::invoke)

class ReplyLikeClickListener(comment: CommentEntity, likeIv: ImageView, activity: ReplyDetailActivity) :
    LikeClickListener(comment, likeIv, activity.mLikeCountTv, activity, ReplyCommentFetch(comment)::invoke)

/** After a confirmation the comment is deleted; then [onDeleted] runs. */
open class DeleteClickListener(private val activity: ReplyDetailActivity, private val comment: CommentEntity,
                               private val onDeleted: (Any?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.confirm_delete),
            "${activity.getString(R.string.confirm_delete_comment)}：「${comment.content}」?", activity.getString(R.string.confirm)) {
            activity.launch { CommentController.deleteComment(comment.id, onDeleted) }
        }
    }
}

/** The thread's first comment takes the thread along: the screen closes. */
class RootDeleteClickListener(activity: ReplyDetailActivity, comment: CommentEntity) :
    DeleteClickListener(activity, comment, { activity.finish() })

/** The notice's reply leaves the screen (ResultCallback 0) and the replies load again. */
class ReplyDeleteClickListener(activity: ReplyDetailActivity, comment: CommentEntity) :
    DeleteClickListener(activity, comment, {
        ResultCallback(0, activity.mReplyArea)(it)
        ReplyDetailActivity.ReplyAction(0, activity).invoke()
    })

/** What the comment is on opens in its reader. */
class OriginContentClickListener(private val activity: ReplyDetailActivity, private val content: PaxFileMetadata) : View.OnClickListener {
    override fun onClick(v: View?) = ReadHelper.openReadableFile(activity, content)
}
