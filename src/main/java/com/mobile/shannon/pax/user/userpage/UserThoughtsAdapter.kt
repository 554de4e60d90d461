package com.mobile.shannon.pax.user.userpage

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * Thoughts: the thought, the passage it is on, and its likes and replies; showSource adds the
 * title of the text it is in, which a tap opens (readMarkCoroutine). With showActions (the user's
 * own list) each has a reply and a delete button: the reply goes out through ThoughtReplyHandler,
 * the delete through ThoughtActionTask.
 */
class UserThoughtsAdapter(marks: List<ReadMark>) : BaseQuickAdapter<ReadMark, BaseViewHolder>(R.layout.item_user_thought, marks) {

    var showSource = false

    /** The signed-in user's own list, with the actions on its thoughts (set by my thoughts). */
    var isMyList = false
    var showActions = false

    /** The search text the list was asked with. */
    var keyword: String? = null

    /** The screen the rows stand in, whose scope runs the actions. */
    val context: Context get() = mContext

    override fun convert(helper: BaseViewHolder, item: ReadMark) {
        helper.setText(R.id.mContentTv, item.markContent)
        helper.setText(R.id.mOriginTv, item.originContent)
        helper.getView<android.view.View>(R.id.mTitleTv).setVisibleIf(showSource && !item.title.isNullOrBlank())
        helper.setText(R.id.mTitleTv, item.title)
        helper.getView<View>(R.id.mTitleTv).setOnClickListener {
            DialogHelper.showLoading(mContext)
            (mContext as? CoroutineScope)?.launch { readMarkCoroutine(item, this@UserThoughtsAdapter) }
        }
        helper.setText(R.id.mCountTv, mContext.getString(R.string.thought_counts, item.likeCount, item.replyCount))
        helper.getView<View>(R.id.mActionLayout).setVisibleIf(showActions)
        helper.getView<View>(R.id.mReplyBtn).setOnClickListener {
            CommentInputDialog.showCommentInput(mContext, item.markContent.orEmpty(), mContext.getString(R.string.reply),
                ThoughtReplyHandler(this, item, helper), false)
        }
        helper.getView<View>(R.id.mDeleteBtn).setOnClickListener {
            DialogHelper.showConfirmDialog(mContext, mContext.getString(R.string.thought), mContext.getString(R.string.confirm_remove_note),
                mContext.getString(R.string.confirm), null, null) { ThoughtActionTask(this, item, 0).invoke() }
        }
    }

    companion object {
        /** A confirmed delete of mark (ThoughtActionTask 0): the mark goes, then ThoughtActionTask 1 drops its row. */
        @JvmStatic
        fun handleThoughtAction(mark: ReadMark, adapter: UserThoughtsAdapter) {
            (adapter.context as? CoroutineScope)?.launch { deleteThoughtMark(mark, adapter) }
        }

        /** The typed reply (ThoughtReplyHandler 0): a blank one is not sent. */
        @JvmStatic
        fun submitReply(adapter: UserThoughtsAdapter, mark: ReadMark, holder: BaseViewHolder, text: String) {
            if (text.isBlank()) return
            (adapter.context as? CoroutineScope)?.launch { replyCommentCoroutine(mark, text, adapter, holder) }
        }
    }
}
