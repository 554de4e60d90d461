/*
 * Binds a flat list of chapter rows whose items are plain indexes, labelling each row one-based in
 * the current language. The title and the icon of the row at selectedPosition are tinted pink. The
 * highlight compares the row's layout position with selectedPosition, not the item's value.
 */
package com.mobile.shannon.pax.read.category

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.LanguageUtils

class CategoryItemAdapter(layoutResId: Int, data: MutableList<Int?>?) :
    BaseQuickAdapter<Int?, BaseViewHolder>(layoutResId, data) {

    // selected index for highlight
    var selectedPosition: Int? = null

    /** The parts' indexes as aigc/CaseDispatcher's case 27 hands them. */
    constructor(layoutResId: Int, data: ArrayList<Int>) : this(layoutResId, data.toMutableList<Int?>())

    override fun convert(helper: BaseViewHolder, pos: Int?) {
        // A null item binds nothing.
        pos ?: return
        val titleTv = helper.getView<TextView>(R.id.title)
        titleTv.setTextColor(
            if ((selectedPosition != null) && (helper.layoutPosition == selectedPosition!!)) {
                ContextCompat.getColor(mContext, R.color.pitaya_pink)
            } else {
                d_2.h(mContext, R.attr.mainTextColor)
            }
        )
        // Labels are one-based: item 0 reads "Chapter 1", or the Chinese-language form when
        // LanguageUtils.isChinese() is true.
        titleTv.text =
            if (LanguageUtils.isChinese()) "第${pos + 1}节" else "Chapter ${pos + 1}"

        val imageView = helper.getView<ImageView>(R.id.iv)
        // The icon follows the same tint rule as the title.
        imageView.setColorFilter(
            if ((selectedPosition != null) && (helper.layoutPosition == selectedPosition!!)) {
                ContextCompat.getColor(mContext, R.color.pitaya_pink)
            } else {
                d_2.h(mContext, R.attr.mainTextColor)
            }
        )
    }
}
