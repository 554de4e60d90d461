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

    override fun convert(helper: BaseViewHolder, item: SimpleRoundItem) {
        helper.getView<ImageView>(R.id.mImgIv).apply {
            setImageResource(item.img)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(fillColor ?: item.bgColor)
            }
            iconColor?.let { setColorFilter(it) }
        }
        helper.setText(R.id.mTitleTv, item.name)
    }
}
