package com.mobile.shannon.pax.discover

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.toColorInt
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.widget.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/**
 * The tab row of a discover pager (DiscoverTabAdapter's titles: bold, pink when selected); a tapped
 * title hands its index to onTabClick.
 */
class DiscoverTabTitleAdapter(
    private val titles: List<String>,
    private val textSize: Float,
    private val onTabClick: (Int) -> Unit
) : CommonNavigatorAdapter() {
    override fun getCount() = titles.size

    override fun getIndicator(context: Context): IPagerIndicator? = null

    override fun getTitleView(context: Context, index: Int) = ScaleTransitionPagerTitleView(context).apply {
        text = titles[index]
        textSize = this@DiscoverTabTitleAdapter.textSize
        paint.isFakeBoldText = true
        normalColor = if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK
        selectedColor = "#eb3471".toColorInt()
        setOnClickListener { onTabClick(index) }
    }
}
