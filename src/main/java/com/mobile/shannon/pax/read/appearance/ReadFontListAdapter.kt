/*
 * Binds each FontItem into one row of the font picker. A font with no local path that
 * FontController does not report as downloaded shows a preview image, chosen for dark or light
 * mode. Any other font shows its family name drawn in that font, and a failure while doing so
 * falls back to the image. A tick marks the item whose font equals selectedFont, which
 * ReadAppearanceConfig.showFontChooseMenu sets.
 */
package com.mobile.shannon.pax.read.appearance

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.entity.resource.FontItem
import ui.extensions.loadImage
import ui.extensions.setGoneIf
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf

class ReadFontListAdapter : BaseQuickAdapter<FontItem, BaseViewHolder>(
    R.layout.item_read_font_list, FontController.fontItems.toMutableList()
) {
    /**
     * Compared with item.font; the empty default ticks no row.
     */
    var selectedFont: String? = ""

    override fun convert(holder: BaseViewHolder, item: FontItem?) {
        item ?: return
        val mFontTv: TextView = holder.getView(R.id.mFontTv)
        val mFontIv: ImageView = holder.getView(R.id.mFontIv)
        val mIsSelectedIv: ImageView = holder.getView(R.id.mIsSelectedIv)

        // The text colour follows dark mode on each bind, so a recycled row never keeps the
        // previous mode's colour.
        mFontTv.setTextColor(if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK)

        mFontTv.text = item.fontFamily
        if (item.localPath().isBlank() && !FontController.isFontDownloaded(item.fontFamily)) {
            mFontTv.setInvisibleIf(true)
            mFontIv.setVisibleIf(true)
            mFontIv.loadImage(null, if (DeviceUtils.isDarkMode()) item.imageUrlDarkMode else item.imageUrlLightMode)
        } else {
            kotlin.runCatching {
                mFontTv.setVisibleIf(true)
                mFontTv.typeface = ReadAppearanceConfig.getTypeface(item.font)
                mFontIv.setGoneIf(true)
            }.onFailure {
                mFontTv.setGoneIf(true)
                mFontIv.setVisibleIf(true)
                mFontIv.loadImage(null, if (DeviceUtils.isDarkMode()) item.imageUrlDarkMode else item.imageUrlLightMode)
            }
        }

        if (selectedFont == item.font) {
            mIsSelectedIv.visibility = View.VISIBLE
        } else {
            mIsSelectedIv.visibility = View.GONE
        }
    }
}
