/*
 * Binds one row per brief book comment: avatar, user name, comment text, like count and like icon.
 * Each bind gives the avatar, name and like icon new ActionClickListener instances built from this
 * adapter and the row's entity, while the row click set in init opens the comment's thread. The
 * companion functions act on an entity together with its adapter. toggleLike changes the entity in
 * place, redraws the list and sends the new state through CommentItemRequest in a coroutine.
 */
package com.mobile.shannon.pax.read.comment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.util.UserNavigator
import com.mobile.shannon.pax.PaxApplication
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.comment.CommentEntity
import kotlinx.coroutines.launch
import ui.extensions.loadImageWithTransition
import widget.CustomLoadMoreView
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Lists brief comments on a book, backed by a CopyOnWriteArrayList; a row opens the comment's thread.
 */
class BookCommentListAdapter(data: CopyOnWriteArrayList<CommentEntity>) : BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.item_book_brief_comment, data) {

    init {
        setLoadMoreView(CustomLoadMoreView(1))
        // A tap on a row opens the comment's thread, where it can be answered.
        setOnItemClickListener { _, _, position -> getItem(position)?.let { CommentDetailActivity.open(mContext, it.id) } }
    }

    override fun convert(helper: BaseViewHolder, item: CommentEntity?) {
        // A null item leaves the recycled row's views unchanged.
        val key = item ?: return
        helper.getView<ImageView>(R.id.mUserIconIv).apply {
            loadImageWithTransition(R.drawable.ic_default_head_icon, key.figureUrl)
            setOnClickListener(ActionClickListener(this@BookCommentListAdapter, key, 0))
        }
        helper.getView<TextView>(R.id.mUserNameTv).apply {
            text = key.username
            setOnClickListener(ActionClickListener(this@BookCommentListAdapter, key, 1))
        }
        helper.setText(R.id.mCommentTv, key.content)
        // A count of zero or less shows the "like" label instead of a number.
        helper.setText(R.id.mLikeCountTv, if (key.likeCount > 0) key.likeCount.toString() else PaxApplication.getPaxApplication().getString(R.string.like))
        helper.getView<ImageView>(R.id.mLikeIv).apply {
            // The pink icon marks a comment this user has liked, and gray marks one not liked.
            setImageResource(if (key.isLike) R.drawable.ic_like_pink else R.drawable.ic_like_gray)
            setOnClickListener(ActionClickListener(key, this@BookCommentListAdapter))
        }
    }

    companion object {

        @JvmStatic
        fun openUserFromIcon(entity: CommentEntity, adapter: BookCommentListAdapter) {
            // The avatar and the name lead to the same place: the commenter's page, found by uid.
            UserNavigator.openUserPage(adapter.mContext, entity.uid)
        }

        @JvmStatic
        fun openUserFromName(entity: CommentEntity, adapter: BookCommentListAdapter) {
            UserNavigator.openUserPage(adapter.mContext, entity.uid)
        }

        @JvmStatic
        fun toggleLike(entity: CommentEntity, adapter: BookCommentListAdapter) {
            // The flag and count change before the request is sent, so the row shows the new state
            // immediately. For example, a liked comment with 3 likes becomes unliked with 2.
            if (entity.isLike) entity.likeCount -= 1 else entity.likeCount += 1
            entity.isLike = !entity.isLike
            val mContext: Context = adapter.mContext
            d_2.i(mContext).launch {
                com.mobile.shannon.pax.read.comment.CommentItemRequest(entity)()
            }
            // Redraws every row, not only the one that changed.
            adapter.notifyDataSetChanged()
        }

    }

}
