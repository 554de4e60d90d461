/*
 * Binds the current user's Asking records into list rows. Each row gets a status icon and, for
 * some statuses, a text made of a string resource followed by the formatted file size. The title,
 * help category and language come from the item; the category and language are rendered through
 * showText with the adapter context.
 */
package com.mobile.shannon.pax.helpeachother

import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.appfunc.AppUtils as FormatUtil
import app.ext.android.view.gone as hide
import app.ext.android.view.visible as show
import widget.CustomLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.community.Asking

/**
 * 我的询问adapter
 *
 * @constructor
 * @param dataSet 数据列表
 */
class MyAskHelpListAdapter(dataSet: List<Asking>) : BaseQuickAdapter<Asking, BaseViewHolder>(R.layout.item_my_ask_help_list, dataSet) {

    init {
        // Installs the custom footer used while more items are paged in through load-more.
        setLoadMoreView(CustomLoadMoreView(0))
    }

    /**
     * 绘制item
     *
     * @param helper [BaseViewHolder] item holder
     * @param item item 数据
     */
    override fun convert(helper: BaseViewHolder, item: Asking) {
        val statusIcon = helper.getView<ImageView>(R.id.mStatusIcon)
        val statusText = helper.getView<TextView>(R.id.mDescriptionTv)
        // Statuses 3 and 4 show the text with the orange icon, and 1, 2, 5 and 6 hide it. Any
        // other status leaves the recycled views as they were last bound.
        when (item.status) {
            1, 2 -> {
                statusText.hide()
                statusIcon.setBackgroundResource(R.drawable.ic_status_primary)
            }
            3 -> {
                statusText.show()
                // The fileSize passes through formatFileSize and is appended straight after the
                // resource string, with no separator.
                statusText.text = PaxApplication.sApplication.getString(R.string.pitaya) + FormatUtil.formatFileSize(item.fileSize)
                statusIcon.setBackgroundResource(R.drawable.ic_status_orange)
            }
            4 -> {
                statusText.show()
                statusText.text = PaxApplication.sApplication.getString(R.string.pitaya) + FormatUtil.formatFileSize(item.fileSize)
                statusIcon.setBackgroundResource(R.drawable.ic_status_orange)
            }
            5 -> {
                statusText.hide()
                statusIcon.setBackgroundResource(R.drawable.ic_status_success)
            }
            6 -> {
                statusText.hide()
                statusIcon.setBackgroundResource(R.drawable.ic_status_success)
            }
        }

        helper.setText(R.id.mTitleTv, item.title)
        helper.setText(R.id.mHelpCategory, item.askingType.showText(mContext))
        helper.setText(R.id.mLanguage, item.askingLanguage.showText(mContext))
    }
}
