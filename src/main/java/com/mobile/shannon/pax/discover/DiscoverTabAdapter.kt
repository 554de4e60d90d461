/*
 * Feeds a MagicIndicator common navigator the tab count, the underline indicator and the title
 * views for one of several screens, picked by type. For each type, getCount and getTitleView read
 * the same list: tag names from DiscoverTagController for type 0, and a list on the cast target
 * otherwise. That way a title exists for every index the count allows. Each title gets a
 * DiscoverTabClickListener holding target and index. The listener type is passed through unchanged
 * for 0 to 2 and remapped for the rest. Dark-mode colours are read when a view is built, not
 * afterwards.
 */
package com.mobile.shannon.pax.discover

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.toColorInt
import com.blankj.utilcode.util.SizeUtils
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.discover.qa.MyQAActivity
import com.mobile.shannon.pax.discover.search.DiscoverSearchActivity
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.user.pitayaservice.MyPitayaServiceOrderActivity
import com.mobile.shannon.pax.user.userpage.FansAndSubscribesActivity
import com.mobile.shannon.pax.user.userpage.UserActivity
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.widget.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * type uses its own numbering (type 3, the Study tab's, is study/StudyTabAdapter). Types 4, 5 and the rest map to click-listener types 6, 7 and 8.
 * target must match type, or every cast below throws.
 */
class DiscoverTabAdapter(val type: Int, val target: Any) : CommonNavigatorAdapter() {
    /**
     * The navigator asks for a title at each index from 0 to one less than this count. So each
     * branch must size the same list that its getTitleView branch indexes.
     */
    override fun getCount(): Int {
        return when (type) {
            // Type 0 ignores target here and counts the controller's tags, but its click listener
            // still casts target to DiscoverMainFragment.
            0 -> DiscoverTagController.getTagList().size
            1 -> (target as MyQAActivity).qaList.size
            2 -> (target as DiscoverSearchActivity).searchResults.size
            // Type 3 and any value above 5 reach the else branch, which casts target to
            // UserActivity.
            4 -> (target as MyPitayaServiceOrderActivity).orderTitles.size
            5 -> (target as FansAndSubscribesActivity).titles.size
            else -> (target as UserActivity).tabs.size
        }
    }

    /**
     * Every branch builds the same 4 by 24 indicator with radius 3, each value passed through
     * SizeUtils.dp2px. Only type 3 uses a different colour.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        return when (type) {
            0 -> (LinePagerIndicator(context).apply {
                setColors("#eb3471".toColorInt())
                // MODE_EXACTLY draws the line at lineWidth instead of matching the title's width.
                mode = LinePagerIndicator.MODE_EXACTLY
                // dp2px returns whole pixels, which are converted to Float for the indicator. At
                // density 3, 4 dp gives 12 px, 24 dp gives 72 px and 3 dp gives 9 px.
                lineHeight = SizeUtils.dp2px(4.0f).toFloat()
                lineWidth = SizeUtils.dp2px(24.0f).toFloat()
                roundRadius = SizeUtils.dp2px(3.0f).toFloat()
                // The accelerating start and the decelerating end (factor 2) make the line's two
                // edges move at different rates during a scroll.
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
            })
            1 -> (LinePagerIndicator(context).apply {
                setColors("#eb3471".toColorInt())
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = SizeUtils.dp2px(4.0f).toFloat()
                lineWidth = SizeUtils.dp2px(24.0f).toFloat()
                roundRadius = SizeUtils.dp2px(3.0f).toFloat()
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
            })
            2 -> (LinePagerIndicator(context).apply {
                setColors("#eb3471".toColorInt())
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = SizeUtils.dp2px(4.0f).toFloat()
                lineWidth = SizeUtils.dp2px(24.0f).toFloat()
                roundRadius = SizeUtils.dp2px(3.0f).toFloat()
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
            })
            4 -> (LinePagerIndicator(context).apply {
                setColors("#eb3471".toColorInt())
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = SizeUtils.dp2px(4.0f).toFloat()
                lineWidth = SizeUtils.dp2px(24.0f).toFloat()
                roundRadius = SizeUtils.dp2px(3.0f).toFloat()
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
            })
            5 -> (LinePagerIndicator(context).apply {
                setColors("#eb3471".toColorInt())
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = SizeUtils.dp2px(4.0f).toFloat()
                lineWidth = SizeUtils.dp2px(24.0f).toFloat()
                roundRadius = SizeUtils.dp2px(3.0f).toFloat()
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
            })
            else -> (LinePagerIndicator(context).apply {
                setColors("#eb3471".toColorInt())
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = SizeUtils.dp2px(4.0f).toFloat()
                lineWidth = SizeUtils.dp2px(24.0f).toFloat()
                roundRadius = SizeUtils.dp2px(3.0f).toFloat()
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
            })
        }
    }

    override fun getTitleView(context: Context, index: Int): ScaleTransitionPagerTitleView {
        return when (type) {
            0 -> {
                ScaleTransitionPagerTitleView(context).apply {
                    // In Chinese the tag name is shown as stored. Otherwise it is looked up in
                    // DiscoverTagNames.tagNameEn by that name, and a name with no entry there
                    // gives null text.
                    text = if (LanguageUtils.isChinese()) { DiscoverTagController.getTagName(index) } else { DiscoverTagNames.tagNameEn[DiscoverTagController.getTagName(index)] }
                    // Type 0 keeps 17 sp in every language, while types 1, 5 and the else branch
                    // change size for non-Chinese text.
                    textSize = 17f
                    paint.isFakeBoldText = true
                    // Dark mode is checked once, when the view is built, so a theme switch shows
                    // only after the titles are rebuilt.
                    normalColor = if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK
                    selectedColor = "#eb3471".toColorInt()
                    // The listener type equals the adapter type for 0 to 2; the later branches
                    // remap it.
                    setOnClickListener(DiscoverTabClickListener(target, index, 0))
                    // Only type 0 and the else branch apply the reading typeface, passing true as
                    // the second argument.
                    ReadAppearanceConfig.applyTypeface(this, true)
                }
            }
            1 -> {
                ScaleTransitionPagerTitleView(context).apply {
                    // The title text is the host's qaList entry at the same index that getCount
                    // sized.
                    text = (target as MyQAActivity).qaList[index]
                    textSize = if (LanguageUtils.isChinese()) 16f else 13f
                    paint.isFakeBoldText = true
                    normalColor = if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK
                    selectedColor = "#eb3471".toColorInt()
                    setOnClickListener(DiscoverTabClickListener(target, index, 1))
                }
            }
            2 -> {
                ScaleTransitionPagerTitleView(context).apply {
                    text = (target as DiscoverSearchActivity).searchResults[index]
                    textSize = 16f
                    paint.isFakeBoldText = true
                    normalColor = if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK
                    selectedColor = "#eb3471".toColorInt()
                    setOnClickListener(DiscoverTabClickListener(target, index, 2))
                }
            }
            4 -> {
                ScaleTransitionPagerTitleView(context).apply {
                    text = (target as MyPitayaServiceOrderActivity).orderTitles[index]
                    textSize = 16f
                    paint.isFakeBoldText = true
                    normalColor = if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK
                    selectedColor = "#eb3471".toColorInt()
                    // Adapter type 4 becomes listener type 6, which casts target to
                    // MyPitayaServiceOrderActivity and moves its viewPager.
                    setOnClickListener(DiscoverTabClickListener(target, index, 6))
                }
            }
            5 -> {
                ScaleTransitionPagerTitleView(context).apply {
                    text = (target as FansAndSubscribesActivity).titles[index]
                    textSize = if (LanguageUtils.isChinese()) 16f else 13f
                    paint.isFakeBoldText = true
                    normalColor = if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK
                    selectedColor = "#eb3471".toColorInt()
                    // Adapter type 5 becomes listener type 7, which moves
                    // FansAndSubscribesActivity's viewPager.
                    setOnClickListener(DiscoverTabClickListener(target, index, 7))
                }
            }
            else -> {
                ScaleTransitionPagerTitleView(context).apply {
                    text = (target as UserActivity).tabs[index]
                    // The test is the reverse of the other branches: non-Chinese gets 15 sp and
                    // Chinese gets 16 sp.
                    textSize = if (!LanguageUtils.isChinese()) 15f else 16f
                    paint.isFakeBoldText = true
                    normalColor = if (DeviceUtils.isDarkMode()) Color.WHITE else Color.BLACK
                    selectedColor = "#eb3471".toColorInt()
                    // Listener type 8 falls into that listener's else branch, the UserActivity
                    // case, so it makes the same cast as this branch.
                    setOnClickListener(DiscoverTabClickListener(target, index, 8))
                    // The else branch shares this typeface call with type 0 only.
                    ReadAppearanceConfig.applyTypeface(this, true)
                }
            }
        }
    }
}
