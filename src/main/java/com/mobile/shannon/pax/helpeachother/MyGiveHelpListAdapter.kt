/*
 * Binds Asking records into list rows. It maps the status code to a text label and fills in the
 * title, the help category and the language.
 */
package com.mobile.shannon.pax.helpeachother

import widget.CustomLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.community.Asking

/**
 * 我给予的帮助adapter
 *
 * @constructor
 * @param dataSet 数据列表
 */
class MyGiveHelpListAdapter(dataSet: List<Asking>) : BaseQuickAdapter<Asking, BaseViewHolder>(R.layout.item_my_give_help_list, dataSet) {
    init {
        // Same custom load-more footer as in the asks list.
        setLoadMoreView(CustomLoadMoreView(0))
    }

    /**
     * 绘制item
     *
     * @param helper [BaseViewHolder] item holder
     * @param item item 数据
     */
    override fun convert(helper: BaseViewHolder, item: Asking) {
        // Codes 1 and 2 share the waiting label, and 3 to 6 each get their own. Any other code
        // yields an empty string, which clears text left over from a recycled row.
        val status = when (item.status) {
            1, 2 -> PaxApplication.sApplication.getString(R.string.waiting_for_help)
            3 -> PaxApplication.sApplication.getString(R.string.waiting_for_confirm)
            4 -> PaxApplication.sApplication.getString(R.string.help_success)
            5 -> PaxApplication.sApplication.getString(R.string.help_failed)
            6 -> PaxApplication.sApplication.getString(R.string.task_expired)
            else -> ""
        }
        helper.setText(R.id.mStatusTv, status)
        helper.setText(R.id.mTitleTv, item.title)
        helper.setText(R.id.mHelpCategory, item.askingType.showText(mContext))
        helper.setText(R.id.mLanguage, item.askingLanguage.showText(mContext))
    }
}
