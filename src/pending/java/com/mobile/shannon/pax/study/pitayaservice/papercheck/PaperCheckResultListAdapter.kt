/*
 * Binds paper-check results into a multi-type list whose row layout depends on each item's type.
 * Type 0 is a full row with edition, similarity rate, date and six action buttons, and type 1 is a
 * short row. Type -1 is a footer that gets no data. Every action listener is handed this adapter
 * and the bound item. buildFileName turns a result into a download file name.
 */
package com.mobile.shannon.pax.study.pitayaservice.papercheck

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResult
import com.mobile.shannon.pax.util.view.gone
import com.mobile.shannon.pax.util.view.visible

class PaperCheckResultListAdapter(dataSet: List<PaperCheckResult>) :
    BaseMultiItemQuickAdapter<PaperCheckResult, BaseViewHolder>(dataSet) {

    /**
     * BaseMultiItemQuickAdapter picks one of these layouts by the item type each PaperCheckResult
     * reports. Any type not registered here has no layout.
     */
    init {
        addItemType(0, R.layout.item_product_all)
        addItemType(1, R.layout.item_product_simple)
        addItemType(-1, R.layout.item_recyclerview_footer)
    }

    override fun convert(holder: BaseViewHolder, item: PaperCheckResult?) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item == null) return
        when (holder.itemViewType) {
            0 -> {
                // Both branches set visibility explicitly because view holders are reused. When
                // pro == 1, the two action layouts and their dividers are hidden, and they are
                // shown for any other value.
                if ((item.pro) == 1) {
                    holder.getView<ViewGroup>(R.id.mLayout0).gone()
                    holder.getView<ViewGroup>(R.id.mLayout1).gone()
                    holder.getView<View>(R.id.mDivider1).gone()
                    holder.getView<View>(R.id.mDivider2).gone()
                } else {
                    holder.getView<ViewGroup>(R.id.mLayout0).visible()
                    holder.getView<ViewGroup>(R.id.mLayout1).visible()
                    holder.getView<View>(R.id.mDivider1).visible()
                    holder.getView<View>(R.id.mDivider2).visible()
                }
                holder.setText(R.id.mTitle, item.name)
                holder.setText(R.id.mCWRate, "${item.copyWriteRate}%")
                holder.setText(R.id.mType, "(${mContext.getString(if (item.pro == 1) R.string.paper_check_edition_pro else R.string.paper_check_edition_pro_lite)})")
                // createTime is in seconds and is multiplied by 1000 for milliseconds, so 1,700
                // becomes 1,700,000 ms. A null createTime shows an empty string.
                holder.setText(R.id.mDate, item.createTime?.let { TimeUtils.millis2String(it * 1000, "yyyy-MM-dd HH:mm") } ?: "")
                // Listeners are rebuilt on every bind, so a reused row always acts on the item it
                // currently shows.
                holder.getView<ViewGroup>(R.id.mLayout0).setOnClickListener(DownloadClickListener(this, item))
                holder.getView<ViewGroup>(R.id.mLayout1).setOnClickListener(GetReportClickListener(this, item))
                holder.getView<ViewGroup>(R.id.mRedoCase).setOnClickListener(RedoClickListener(this, item))
                holder.getView<View>(R.id.mCopyLink).setOnClickListener(LinkClickListener(this, item))
                holder.getView<View>(R.id.mShare).setOnClickListener(ShareClickListener(this, item))
                holder.getView<View>(R.id.mDelete).setOnClickListener(DeleteClickListener(this, item))
            }
            1 -> {
                holder.setText(R.id.mTitle, item.name)
                // Unlike type 0, the edition text here has no surrounding parentheses.
                holder.setText(R.id.mType, mContext.getString(if (item.pro == 1) R.string.paper_check_edition_pro else R.string.paper_check_edition_pro_lite))
                holder.setText(R.id.mDate, item.createTime?.let { TimeUtils.millis2String(it * 1000, "yyyy-MM-dd HH:mm") } ?: "")
            }
        }
    }

    /**
     * Keeps the part of the last report URL after its final "/". For example, name "Essay", docId
     * 42 and a last URL ending "a/b/report.pdf" give "Essay_42_report.pdf". With no "/",
     * lastIndexOf returns -1 and the whole URL is kept. An empty reportUrls makes last() throw.
     */
    fun buildFileName(result: PaperCheckResult): String {
        val extension = result.reportUrls.last().let {
            val index = it.lastIndexOf("/")
            it.substring(index + 1)
        }
        return "${result.name}_${result.docId}_${extension}"
    }
}
