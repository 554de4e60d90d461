package com.mobile.shannon.pax.user.userpage

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/**
 * Pages of a screen under its tab row: the row (indicator) shows titles' views, which share its
 * width; the pager starts on page initial.
 */
fun ViewPager.bindPageTabs(fragmentManager: FragmentManager, indicator: MagicIndicator, titles: CommonNavigatorAdapter, pages: List<Fragment>, initial: Int = 0) {
    adapter = PaxFragmentAdapter(fragmentManager, ArrayList(pages))
    indicator.navigator = CommonNavigator(context).apply {
        isAdjustMode = true
        adapter = titles
    }
    ViewPagerHelper.bind(indicator, this)
    currentItem = initial
}

/** The fragment, for the page of user uid (argument "uid"). */
fun <F : Fragment> F.forUser(uid: Long): F = apply { arguments = Bundle().apply { putLong("uid", uid) } }
