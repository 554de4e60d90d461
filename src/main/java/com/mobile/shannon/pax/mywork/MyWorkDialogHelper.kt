package com.mobile.shannon.pax.mywork

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContentHistory

object MyWorkDialogHelper {
    /** The local edit histories of a document on this device: when each was replaced, and its text. */
    class LocalEditHistoryAdapter(layoutResId: Int, data: List<PaxLocalDocContentHistory>) :
        BaseQuickAdapter<PaxLocalDocContentHistory, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PaxLocalDocContentHistory) {
            helper.setText(R.id.mTimeTv, TimeUtils.millis2String(item.time * 1000, "yyyy-MM-dd HH:mm"))
            helper.setText(R.id.mContentTv, item.content)
        }
    }
}
