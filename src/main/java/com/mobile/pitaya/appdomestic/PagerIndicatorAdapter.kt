/*
 * Supplies the tab titles and indicator for a MagicIndicator CommonNavigator linked to a
 * ViewPager. It has two visual styles, chosen by dataKey. With DATA_KEY_SECONDARY, titles come
 * from the login activity's secondaryBinding value and a triangular indicator is drawn. Any other
 * key treats data as a list of Pairs whose first element is the title, and supplies no indicator.
 * getCount and getTitleView read from the same source in each mode, so navigator indices stay in
 * range.
 */
package com.mobile.pitaya.appdomestic

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.widget.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator

// data is a LoginActivityDomestic for DATA_KEY_SECONDARY, otherwise an ArrayList of pairs
class PagerIndicatorAdapter(private val data: Any, private val viewPager: ViewPager?, private val dataKey: Int) : CommonNavigatorAdapter() {

    /**
     * Only key 0 selects the secondary style. Every other value falls to the list branch, so a
     * wrong key with activity data fails at the ArrayList cast.
     */
    companion object {
        private const val DATA_KEY_SECONDARY = 0
    }

    /**
     * The size is read on every call rather than cached, so the count follows the current
     * secondaryBinding value or list contents.
     */
    override fun getCount(): Int {
        return when (dataKey) {
            DATA_KEY_SECONDARY -> (data as LoginActivityDomestic).secondaryBinding.value.size
            else -> (data as ArrayList<*>).size
        }
    }

    override fun getTitleView(context: Context, index: Int): ScaleTransitionPagerTitleView {
        return when (dataKey) {
            DATA_KEY_SECONDARY -> {
                val titles = (data as LoginActivityDomestic).secondaryBinding.value
                ScaleTransitionPagerTitleView(context).apply {
                    // index must be below getCount(), or titles[index] throws.
                    text = titles[index]
                    textSize = 12f
                    normalColor = Color.parseColor("#666666")
                    // The selected color is fixed when the view is built. A later dark-mode change
                    // only shows once the title views are created again.
                    selectedColor = if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK
                    paint.isFakeBoldText = true
                    // Setting currentItem uses ViewPager's default smooth scroll, whereas the list
                    // style below jumps without animation.
                    setOnClickListener { viewPager?.currentItem = index }
                    ReadAppearanceConfig.applyTypeface(this, true)
                }
            }
            else -> {
                val titles = data as ArrayList<*>
                ScaleTransitionPagerTitleView(context).apply {
                    // An item that is not a Pair throws ClassCastException.
                    text = (titles[index] as Pair<*, *>).first as CharSequence
                    textSize = 14f
                    paint.isFakeBoldText = true
                    normalColor = Color.parseColor("#e5e5e5")
                    selectedColor = Color.parseColor("#eb3471")
                    // Passing false jumps straight to the page without the scroll animation.
                    setOnClickListener { viewPager?.setCurrentItem(index, false) }
                    ReadAppearanceConfig.applyTypeface(this, true)
                }
            }
        }
    }

    /**
     * List mode returns null, so that style shows only the scaled titles without an indicator
     * view.
     */
    override fun getIndicator(context: Context): IPagerIndicator? {
        return when (dataKey) {
            DATA_KEY_SECONDARY -> {
                TriangularPagerIndicator(context).apply {
                    // The line color is computed by d_2.h from the activity and the
                    // colorTabIndicator attribute. This cast needs data to be the activity, which
                    // holds only in secondary mode.
                    lineColor = com.bumptech.glide.d_2.h(data as LoginActivityDomestic, R.attr.colorTabIndicator)
                }
            }
            else -> null
        }
    }
}
