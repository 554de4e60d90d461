package com.mobile.shannon.pax.discover

import android.view.View
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.qa.MyQAActivity
import com.mobile.shannon.pax.discover.search.DiscoverSearchActivity
import com.mobile.shannon.pax.study.word.wordbook.WordListAdapter
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListAdapter
import com.mobile.shannon.pax.user.pitayaservice.MyPitayaServiceOrderActivity
import com.mobile.shannon.pax.user.userpage.FansAndSubscribesActivity
import com.mobile.shannon.pax.user.userpage.UserActivity

/**
 * type picks the host that target is cast to, and a mismatched target throws ClassCastException.
 * (Type 4, the word book tabs, is WordListActivity.selectTab.) Type 5 switch their own page views instead of a ViewPager. Any type above 7 falls to
 * UserActivity.
 */
class DiscoverTabClickListener(val target: Any, val index: Int, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragments = (target as DiscoverMainFragment).fragments
                // Tapping the tab that is already selected refreshes that page instead of
                // selecting it again.
                if (target.binding!!.viewPager.currentItem == index) {
                    // Every entry of fragments reachable by index must be a DiscoverSubFragment or
                    // the cast throws.
                    val fragment = fragments[index] as DiscoverSubFragment
                    fragment.refresh()
                } else {
                    target.binding!!.viewPager.currentItem = index
                }
            }
            1 -> {
                (target as MyQAActivity).binding.viewPager.currentItem = index
            }
            2 -> {
                (target as DiscoverSearchActivity).binding.viewPager.currentItem = index
            }
            // 5 (the word group tabs) is WordGroupListActivity.selectTab.
            6 -> {
                (target as MyPitayaServiceOrderActivity).binding.viewPager.currentItem = index
            }
            7 -> {
                (target as FansAndSubscribesActivity).binding.viewPager.currentItem = index
            }
            else -> {
                (target as UserActivity).binding.viewPager.currentItem = index
            }
        }
    }

}
