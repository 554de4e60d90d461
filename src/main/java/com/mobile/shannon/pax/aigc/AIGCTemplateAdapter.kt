/*
 * Binds the template grid rows by item type. Type 1 fills a card from an AIGCFunction: an icon or
 * a text badge, plus a title and a description. Type 2 shows a String divider title. The layout
 * for each type is registered by the activity through addItemType.
 */
package com.mobile.shannon.pax.aigc

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import ui.extensions.setGoneIf
import ui.extensions.setGradientText

class AIGCTemplateAdapter(data: MutableList<AdapterItem>?) :
    BaseMultiItemQuickAdapter<AdapterItem, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder, item: AdapterItem?) {
        when (item?.itemType) {
            1 -> {
                val iv = helper.getView<ImageView>(R.id.mIv)
                val ivContainer = helper.getView<CardView>(R.id.mIv1)
                val tv = helper.getView<TextView>(R.id.mTv)
                val titleTv = helper.getView<TextView>(R.id.mTitleTv)
                val descTv = helper.getView<TextView>(R.id.mDescTv)
                // Rows whose data is not an AIGCFunction return here, and their views keep
                // whatever they showed before.
                val function = (item?.data as? AIGCFunction) ?: return
                val iconRes = function.iconRes
                // -1 means "not set" for iconRes, iconBgColor and iconTextColor; for example,
                // iconRes -1 hides the image and shows the text badge instead.
                iv.setGoneIf(iconRes == -1)
                if (iconRes != -1) {
                    iv.setImageResource(iconRes)
                }
                val bgColor = function.iconBgColor
                // When bgColor is -1, the card keeps its current background.
                if (bgColor != -1) {
                    ivContainer.setCardBackgroundColor(bgColor)
                }

                // the text label stands in for the icon when there is none
                tv.setGoneIf(iconRes != -1)
                val tvTextColor = function.iconTextColor
                if (tvTextColor != -1) {
                    tv.setTextColor(tvTextColor)
                } else {
                    // With no text color set, the badge gets a gradient instead.
                    tv.setGradientText()
                }
                tv.text = function.iconText

                titleTv.text = function.name
                descTv.text = function.desc
            }

            2 -> {
                val tv = helper.getView<TextView>(R.id.mTv)
                // The as? cast yields null for data that is not a String, which clears the text.
                tv.text = item?.data as? String?
            }
        }
    }
}
