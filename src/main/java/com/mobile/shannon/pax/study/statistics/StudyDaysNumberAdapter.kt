package com.mobile.shannon.pax.study.statistics

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig

/**
 * Shows one digit of the continuous study day count per list item, styled through
 * ReadAppearanceConfig.
 */
class StudyDaysNumberAdapter(layoutResId: Int, data: List<Int>?) :
    BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Int) {
        // Negative items are left unbound. Splitting a negative count such as -3 into digits
        // yields -3 for the minus sign.
        if (item < 0) {
            return
        }

        helper.getView<TextView>(R.id.mTv).apply {
            ReadAppearanceConfig.applyTypeface(this, true)
            text = item.toString()
        }
    }
}
