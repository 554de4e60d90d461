package com.mobile.shannon.pax.file

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/**
 * The store's files as one list of rows (name, text, last change), whatever their type; source names
 * the page showing it ("my_collection", "discover", "me"). In choose mode the rows whose ids are in
 * chosenIds show as selected.
 */
class PaxFileMultipleItemAdapter(data: List<PaxDoc>, val source: String) :
    BaseQuickAdapter<PaxDoc, BaseViewHolder>(R.layout.item_work_list, data.toMutableList()) {

    /** The ids of the rows chosen (choose mode). */
    var chosenIds: MutableList<Long> = ArrayList()

    /** Told the file whose options were asked for. */
    var onMoreClickListener: ((Any?) -> Unit)? = null

    /** The context the rows were made in. */
    fun contextOf() = mContext

    override fun convert(helper: BaseViewHolder, item: PaxDoc) {
        val metadata = item.metadata
        helper.setText(R.id.mDocNameTv, metadata?.title() ?: "")
        helper.setText(R.id.mContentTv, metadata?.desc() ?: "")
        helper.setText(R.id.mDateTv, TimeUtils.millis2String((metadata?.updateTime() ?: 0L) * 1000, "yyyy-MM-dd HH:mm"))
        helper.itemView.isSelected = item.paxId in chosenIds
    }
}
