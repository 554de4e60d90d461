package common.widget.indicator.helper.pager.listener

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

/** Hands a pager's page changes on to its indicator, so the indicator follows the pages. */
class MagicIndicatorPageListener(private val indicator: MagicIndicator) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

    override fun onPageSelected(position: Int) = indicator.onPageSelected(position)

    override fun onPageScrollStateChanged(state: Int) = indicator.onPageScrollStateChanged(state)
}
