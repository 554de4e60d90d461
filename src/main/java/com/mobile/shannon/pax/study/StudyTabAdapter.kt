/*
 * Feeds the Study tab's MagicIndicator navigator: the count and each title come from
 * StudyMainFragment.tabTitles, and a title tap moves the fragment's view pager, which the
 * indicator follows once the fragment binds them. Titles and indicator share the #f2a000 accent.
 */
package com.mobile.shannon.pax.study

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.toColorInt
import com.blankj.utilcode.util.SizeUtils
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.widget.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The Study tab's sub-tab titles (DiscoverTabAdapter's type 3 and DiscoverTabClickListener's
 * type 3, moved here): a title tap selects its page.
 */
class StudyTabAdapter(val target: StudyMainFragment) : CommonNavigatorAdapter() {
    /**
     * Follows tabTitles, which has as many entries (4) as the fragments list the pager shows.
     */
    override fun getCount(): Int = target.tabTitles.size

    // Matches the selectedColor of the titles.
    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        setColors("#f2a000".toColorInt())
        // MODE_EXACTLY keeps the line at lineWidth, 24 dp, under every title whatever its length.
        mode = LinePagerIndicator.MODE_EXACTLY
        lineHeight = SizeUtils.dp2px(4.0f).toFloat()
        lineWidth = SizeUtils.dp2px(24.0f).toFloat()
        roundRadius = SizeUtils.dp2px(3.0f).toFloat()
        // The line's two ends use different easing, so they travel at different speeds between
        // titles.
        startInterpolator = AccelerateInterpolator()
        endInterpolator = DecelerateInterpolator(2.0f)
    }

    override fun getTitleView(context: Context, index: Int) = ScaleTransitionPagerTitleView(context).apply {
        text = target.tabTitles[index]
        textSize = 16f
        paint.isFakeBoldText = true
        // Picked once, when the title view is built, from the dark mode at that moment.
        normalColor = if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK
        selectedColor = "#f2a000".toColorInt()
        setOnClickListener { target.binding!!.viewPager.currentItem = index }
        ReadAppearanceConfig.applyTypeface(this, true)
    }
}
