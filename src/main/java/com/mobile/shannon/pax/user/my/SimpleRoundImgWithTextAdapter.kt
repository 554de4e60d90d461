package com.mobile.shannon.pax.user.my

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** Entries as a round icon (filled with fillColor, tinted with iconColor when set) over a title. */
class SimpleRoundImgWithTextAdapter(items: List<SimpleRoundItem>) :
    BaseQuickAdapter<SimpleRoundItem, BaseViewHolder>(R.layout.item_simple_round_img_with_text, items) {
    var fillColor: Int? = null
    var iconColor: Int? = null

    /** Corner radius of the icon's background in px: a rounded square instead of a circle. */
    var imageRadius = 0

    /** Space in px between the icon and the title. */
    var textSpacing = 0

    override fun convert(helper: BaseViewHolder, item: SimpleRoundItem) {
        helper.getView<ImageView>(R.id.mIv).apply {
            setImageResource(item.img)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(fillColor ?: item.bgColor)
                if (imageRadius > 0) {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = imageRadius.toFloat()
                }
            }
            iconColor?.let { setColorFilter(it) }
        }
        helper.setText(R.id.mTv, item.name)
        if (textSpacing > 0) {
            (helper.getView<android.view.View>(R.id.mTv).layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin = textSpacing
        }
    }
}
