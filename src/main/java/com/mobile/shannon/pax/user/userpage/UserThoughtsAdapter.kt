package com.mobile.shannon.pax.user.userpage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.ReadMark
import ui.extensions.setVisibleIf

/**
 * Thoughts: the thought, the passage it is on, and its likes and replies; showSource adds the
 * title of the text it is in.
 */
class UserThoughtsAdapter(marks: List<ReadMark>) : BaseQuickAdapter<ReadMark, BaseViewHolder>(R.layout.item_user_thought, marks) {

    var showSource = false

    /** The signed-in user's own list, with the actions on its thoughts (set by my thoughts). */
    var isMyList = false
    var showActions = false

    /** The search text the list was asked with. */
    var keyword: String? = null

    override fun convert(helper: BaseViewHolder, item: ReadMark) {
        helper.setText(R.id.mContentTv, item.markContent)
        helper.setText(R.id.mOriginTv, item.originContent)
        helper.getView<android.view.View>(R.id.mTitleTv).setVisibleIf(showSource && !item.title.isNullOrBlank())
        helper.setText(R.id.mTitleTv, item.title)
        helper.setText(R.id.mCountTv, mContext.getString(R.string.thought_counts, item.likeCount, item.replyCount))
    }
}
