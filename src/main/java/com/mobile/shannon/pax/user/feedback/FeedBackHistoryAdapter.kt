package com.mobile.shannon.pax.user.feedback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.user.FeedbackHistory
import com.mobile.shannon.pax.util.DateTimeUtils
import ui.extensions.setVisibleIf

/** The feedback threads: title, first message, date, and a dot on one not read since its answer. */
class FeedBackHistoryAdapter(layoutResId: Int, list: List<FeedbackHistory>) : BaseQuickAdapter<FeedbackHistory, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: FeedbackHistory) {
        helper.setText(R.id.mTitleTv, item.title)
        helper.setText(R.id.mContentTv, item.content)
        helper.setText(R.id.mTimeTv, DateTimeUtils.formatDate(item.createTime))
        helper.getView<android.view.View>(R.id.mUnreadDot).setVisibleIf(!item.isRead)
    }
}
