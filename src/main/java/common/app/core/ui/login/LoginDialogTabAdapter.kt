package common.app.core.ui.login

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The login sheet's tabs (LoginDialogFragment): one title a page, light on the sheet's black
 * indicator bar; a tap turns the pager to its page.
 */
class LoginDialogTabAdapter(private val titles: List<String>, private val viewPager: ViewPager) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int) = ColorTransitionPagerTitleView(context).apply {
        text = titles[index]
        normalColor = Color.GRAY
        selectedColor = Color.WHITE
        setOnClickListener { viewPager.currentItem = index }
    }

    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        setColors(Color.parseColor("#eb3471"))
    }
}
