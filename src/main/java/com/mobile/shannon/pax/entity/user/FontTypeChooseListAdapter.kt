/*
 * Lists font choices: each row draws the font's icon tinted with the primary text color, and only
 * the font whose file name equals currentFontFileName shows a check mark.
 */
package com.mobile.shannon.pax.entity.user

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.extension.android.view.loadImage as loadUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.resource.FontItem

class FontTypeChooseListAdapter(dataSet: List<FontItem>) : BaseQuickAdapter<FontItem, BaseViewHolder>(R.layout.item_read_section, dataSet) {
    /**
     * Compared against each item's fileName during binding, so after changing it a row's check
     * mark updates only when that row is bound again.
     */
    var currentFontFileName: String = ""

    override fun convert(helper: BaseViewHolder, item: FontItem) {
        val typeIv = helper.getView<View>(R.id.mTypeIv) as ImageView
        val isSelectedIv = helper.getView<View>(R.id.mIsSelectedIv) as ImageView
        typeIv.loadUrl(item.iconUrl)
        typeIv.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.textColorPrimary))
        // Views are recycled, so both branches set visibility.
        if (item.fileName == currentFontFileName) {
            isSelectedIv.visibility = View.VISIBLE
        } else {
            isSelectedIv.visibility = View.GONE
        }
    }
}
