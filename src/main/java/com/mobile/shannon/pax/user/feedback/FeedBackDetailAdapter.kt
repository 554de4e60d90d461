package com.mobile.shannon.pax.user.feedback

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.user.FeedbackHistoryMessage

/** The messages of a feedback thread, the user's and the support team's, each in its own layout. */
class FeedBackDetailAdapter(messages: List<FeedbackHistoryMessage>) : BaseMultiItemQuickAdapter<FeedbackHistoryMessage, BaseViewHolder>(messages) {
    override fun convert(helper: BaseViewHolder, item: FeedbackHistoryMessage) {
        helper.setText(R.id.mContentTv, item.content)
    }

    companion object {
        /** A message tapped offers to copy its text. */
        fun onMessageClick(adapter: FeedBackDetailAdapter, message: FeedbackHistoryMessage) =
            DiscoverTagController.showCopyMenu(adapter.mContext, message.content)
    }
}
