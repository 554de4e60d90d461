/*
 * Supplies the video feed's tab strip: one title view per entry in TabTitles, with a white line
 * indicator under the selected one. A title moves from gray to white as it becomes selected.
 * Tapping a title sets the activity's pager to that index, which keeps the tabs and pages in step.
 */
package app.pax.client.module.media.video

import android.content.Context
import android.graphics.Color
import com.mobile.shannon.pax.media.videoplay.TabTitles
import com.mobile.shannon.pax.media.videoplay.VideoFlowActivity
import kotlinx.android.synthetic.main.activity_video_flow.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The video feed's tab titles (not in the sources; written from VideoFlowActivity): TabTitles over
 * the dark feed, a tap on a title selects its page.
 */
class VideoFlowNavigatorAdapter(val activity: VideoFlowActivity<*>) : CommonNavigatorAdapter() {
    private val titles = TabTitles()

    /**
     * The count sets how many title views the navigator asks for, at indices from 0 to size minus
     * 1.
     */
    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        setColors(Color.WHITE)
    }

    override fun getTitleView(context: Context, index: Int) = ColorTransitionPagerTitleView(context).apply {
        text = titles[index]
        normalColor = Color.GRAY
        selectedColor = Color.WHITE
        setOnClickListener { activity.mViewPager.currentItem = index }
    }
}
