/*
 * Binds each polish history entry to a row showing the polished result text and the time it was
 * made.
 */
package com.mobile.shannon.pax.study.writingpolish

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.algo.WritingPolishHistoryResponse

/** The user's polishes: the polished text and when it was made. */
class WritingPolishHistoryAdapter :
    BaseQuickAdapter<WritingPolishHistoryResponse.History, BaseViewHolder>(R.layout.item_writing_polish_history, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: WritingPolishHistoryResponse.History) {
        helper.setText(R.id.mContentTv, item.content?.result)
        // timestamp counts seconds, so it is scaled to milliseconds for millis2String: 60 becomes
        // 60000.
        helper.setText(R.id.mTimeTv, TimeUtils.millis2String(item.timestamp * 1000))
    }
}
