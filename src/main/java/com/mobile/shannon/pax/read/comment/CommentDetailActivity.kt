/*
 * Shows one comment thread from the CommentDetail that open() fetches and passes in the
 * "comment_detail" extra. initView fills itemList with the root comment row (type 1) and, when it
 * applies, the replied-to comment row (type 2), then builds the adapter over that list. initData
 * resets pageIndex and calls loadComments, which launches CommentDetailLoader while a root comment
 * exists. onReplies appends each page: the reply count row (type 3) once, then the reply rows
 * (type 4). It moves pageIndex on by one for each page it handles.
 */
package com.mobile.shannon.pax.read.comment

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.databinding.ActivityCommentDetailBinding
import com.mobile.shannon.pax.entity.comment.ReplyListResponse
import com.mobile.shannon.pax.entity.notification.CommentDetail
import kotlinx.coroutines.launch
import widget.CustomLoadMoreView
import java.util.concurrent.CopyOnWriteArrayList

class CommentDetailActivity : PaxBaseActivity() {

    /**
     * Moved up by one in each onReplies call and reset to START_PAGE by initData.
     */
    var pageIndex = START_PAGE

    var commentAdapter: CommentDetailAdapter? = null

    /** The reply-count row, made by the first page that has replies. */
    var countItem: CommentDetailItem? = null

    private val pageName = "评论详情页"

    // 标题
    override val pageTitle: String
        get() = pageName

    // 实现绑定
    val bindingLazy = lazy { ActivityCommentDetailBinding.inflate(layoutInflater) }
    override fun getViewBinding(): ViewBinding {
        return bindingLazy.value
    }

    // 数据
    val detailLazy = lazy { intent.getSerializableExtra("comment_detail") as? CommentDetail }

    /**
     * All rows in display order. The list is handed to CommentDetailAdapter in initView and then
     * appended to by onReplies, which notifies the adapter afterwards.
     */
    val itemList = CopyOnWriteArrayList<CommentDetailItem>()

    fun getCommentDetail(): CommentDetail? {
        return detailLazy.value
    }

    fun loadComments() {
        // Without a detail or its root comment nothing is loaded, so the list keeps only the rows
        // made in initView.
        if (getCommentDetail() != null && getCommentDetail()?.rootComment != null) {
            launch {
                CommentDetailLoader(this@CommentDetailActivity)()
            }
        }
    }

    override fun initData() {
        pageIndex = START_PAGE
        loadComments()
    }

    override fun initView() {
        // finish() does not end this method; the rows and adapter below are still built from a
        // null detail.
        if (getCommentDetail() == null) {
            finish()
        }
        bindingLazy.value.backImage.setOnClickListener { finish() }
        itemList.run {
            this += CommentDetailItem(getCommentDetail()?.rootComment, 1)
            // The replied-to comment is shown only when the notification is not a like and a reply
            // comment exists.
            if (getCommentDetail()?.notifyType != "like" && getCommentDetail()?.replyComment != null) {
                this += CommentDetailItem(getCommentDetail()?.replyComment, 2)
            }
        }
        commentAdapter = CommentDetailAdapter(itemList).apply {
            sourceId = -1
            setLoadMoreView(CustomLoadMoreView(1))
            // These view-type numbers must match the second argument given to each
            // CommentDetailItem: 1 root, 2 replied-to, 3 count, 4 reply.
            addItemType(1, R.layout.item_comment_lz_area)
            addItemType(2, R.layout.item_comment_reply_area)
            addItemType(3, R.layout.item_comment_reply_count)
            addItemType(4, R.layout.item_read_sub_comment)
            sourceType = getCommentDetail()?.sourceType
            sourceId = getCommentDetail()?.sourceId  ?: -1
            discoverType = getCommentDetail()?.discoverType
            discoverId = getCommentDetail()?.discoverId
            imageUrl = getCommentDetail()?.imageUrl
            title = getCommentDetail()?.title
            parentComment=getCommentDetail()?.parentComment
            rootComment = getCommentDetail()?.rootComment
        }
        bindingLazy.value.mMRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(context, R.drawable.shape_divider_light_gray)?.let { setDrawable(it) }
            })
            adapter = commentAdapter
        }
    }

    /**
     * One page of the thread's replies: the count row made once (later pages update its number),
     * the replies added as rows; a page of fewer than 20 is the last (aigc/CaseDispatcher's case
     * 28, moved here).
     */
    fun onReplies(replyListResponse: ReplyListResponse) {
        val commentDetailActivity = this
        // This local copy is the page just handled, while the field moves on to the next one.
        val pageIndex = commentDetailActivity.pageIndex
        commentDetailActivity.pageIndex = pageIndex + 1
        // The count row is made on the first page with replies and appended after the rows present
        // at that time. Later pages only change its number and redraw its position: for example,
        // 25 on page one and then 26 updates the same row.
        if (replyListResponse.commentCount > 0) {
            val countItem = commentDetailActivity.countItem
            if (countItem == null) {
                val newCountItem = CommentDetailItem(replyListResponse.commentCount, 3)
                commentDetailActivity.countItem = newCountItem
                commentDetailActivity.itemList.add(newCountItem)
            } else {
                countItem.data = replyListResponse.commentCount
                commentDetailActivity.commentAdapter?.notifyItemChanged(itemList.indexOf(countItem))
            }
        }
        // The load-more listener depends on the thread's total count of at least 20, not on the
        // size of this page, and it is registered again on every such page.
        if (replyListResponse.commentCount >= 20) {
            commentDetailActivity.commentAdapter?.setOnLoadMoreListener(
                { loadComments() },
                (commentDetailActivity.bindingLazy.value as ActivityCommentDetailBinding).mMRecyclerView
            )
        }
        for (mCommentReplyList in replyListResponse.commentReplyList) {
            commentDetailActivity.itemList.add(
                CommentDetailItem(
                    mCommentReplyList,
                    4
                )
            )
        }
        commentDetailActivity.commentAdapter?.notifyDataSetChanged()
        // The size of this page decides the end: a page of 20 replies leaves loading open, while a
        // page of 7 ends it.
        if (replyListResponse.commentReplyList.size < 20) {
            commentDetailActivity.commentAdapter?.loadMoreEnd(true)
        }
    }

    companion object {
        // 默认起始页
        const val START_PAGE = 0

        /** Opens the thread of comment commentId (comment/detailV2: its root, the reply and what it is on). */
        fun open(context: Context, commentId: Int) {
            // The thread's detail is fetched first, and the activity starts only in the callback,
            // with that detail as the extra that detailLazy reads back.
            d_2.i(context).launch {
                CommentController.getCommentDetail(commentId) { detail ->
                    context.startActivity(Intent(context, CommentDetailActivity::class.java).putExtra("comment_detail", detail))
                }
            }
        }
    }
}
