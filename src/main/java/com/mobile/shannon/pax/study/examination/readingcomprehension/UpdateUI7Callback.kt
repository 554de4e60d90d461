package com.mobile.shannon.pax.study.examination.readingcomprehension

import androidx.viewpager2.widget.ViewPager2

/** The question shown is the selected one in the indicator row (not in the sources; written from its caller). */
class UpdateUI7Callback(private val activity: ReadingComprehensionActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.mIndicatorInfoList.forEachIndexed { i, info -> info.isSelected = i == position }
        activity.mIndicatorListAdapter.notifyDataSetChanged()
    }
}
