/*
 * Binds each word row of a list, greying and striking out the words WordRepository reports as
 * mastered and showing an icon beside them.
 */
package com.mobile.shannon.pax.study.word.wordrecite.base

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf

class WordMasteredListAdapter : BaseQuickAdapter<String, BaseViewHolder>(0, null) {
    public override fun convert(holder: BaseViewHolder, item: String?) {
        val w = item ?: return
        holder.getView<View>(R.id.mDivider).visibility =
            if (holder.adapterPosition == 0) View.VISIBLE else View.GONE
        val tv = holder.getView<TextView>(R.id.mTv)
        val iv = holder.getView<ImageView>(R.id.mIv)
        tv.text = w
        // Both branches set the color, the strike flag and the icon, because a recycled row may
        // still carry the other state. The flag is added or cleared with bit operations so the
        // paint's other flags stay as they are.
        if (WordRepository.isWordMastered(w)) {
            tv.setTextColor(Color.parseColor("#66bfbfbf"))
            tv.paintFlags = tv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            iv.setVisibleIf(true)
        } else {
            tv.setTextColor(d_2.h(mContext, R.attr.mainTextColor))
            tv.paintFlags = tv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            iv.setInvisibleIf(true)
        }
    }
}
