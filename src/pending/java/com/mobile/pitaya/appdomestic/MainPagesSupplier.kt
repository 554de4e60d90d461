/*
 * Supplies the parts of the domestic main screen through one zero-argument callback whose selector
 * chooses the value: the page list, a pager adapter, the inflated binding, the tab icon and title
 * views, or a page's position. createPages builds five fragments and stores two on the activity.
 * The index and adapter lookups read activity.fragments, and the icon and title lookups read
 * activity.binding, so those must be set before these run.
 */
package com.mobile.pitaya.appdomestic

import androidx.fragment.app.Fragment

import com.mobile.pitaya.appdomestic.databinding.ActivityMainDomesticBinding
import com.mobile.shannon.pax.chat.deepseek.ChatPaperFragment
import com.mobile.shannon.pax.discover.DiscoverMainFragment
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import com.mobile.shannon.pax.mywork.MyWorkFragment
import com.mobile.shannon.pax.study.StudyMainFragment
import com.mobile.shannon.pax.user.my.MyFragment

class MainPagesSupplier(val activity: MainActivityDomestic, val selector: Int) : Function0<Any?> {
    // The selector picks which value of the main screen this supplier produces.
    override fun invoke(): Any? = when (selector) {
        0 -> discoverPageIndex(activity)
        1 -> chatPageIndex(activity)
        2 -> myWorkPageIndex(activity)
        3 -> studyPageIndex(activity)
        4 -> myPageIndex(activity)
        5 -> createPagerAdapter(activity)
        6 -> inflateBinding(activity)
        7 -> tabIcons(activity)
        8 -> tabTitles(activity)
        else -> createPages(activity)
    }
}

/**
 * Returns the first position of a DiscoverMainFragment as a boxed Int, or -1 if none, including
 * for an empty list; with the createPages order it is 0.
 */
fun MainPagesSupplier.discoverPageIndex(activity: MainActivityDomestic): Any? {
    var index = 0
    for (fragment in activity.fragments) {
        if (fragment is DiscoverMainFragment) {
            return index
        }
        index++
    }
    return -1
}

/**
 * Same scan for ChatPaperFragment, giving 1 in createPages order; the next three give 2, 3 and 4.
 */
fun MainPagesSupplier.chatPageIndex(activity: MainActivityDomestic): Any? {
    var index = 0
    for (fragment in activity.fragments) {
        if (fragment is ChatPaperFragment) {
            return index
        }
        index++
    }
    return -1
}

fun MainPagesSupplier.myWorkPageIndex(activity: MainActivityDomestic): Any? {
    var index = 0
    for (fragment in activity.fragments) {
        if (fragment is MyWorkFragment) {
            return index
        }
        index++
    }
    return -1
}

fun MainPagesSupplier.studyPageIndex(activity: MainActivityDomestic): Any? {
    var index = 0
    for (fragment in activity.fragments) {
        if (fragment is StudyMainFragment) {
            return index
        }
        index++
    }
    return -1
}

fun MainPagesSupplier.myPageIndex(activity: MainActivityDomestic): Any? {
    var index = 0
    for (fragment in activity.fragments) {
        if (fragment is MyFragment) {
            return index
        }
        index++
    }
    return -1
}

/**
 * Built over activity.fragments, so adapter positions match the indexes found above.
 */
fun MainPagesSupplier.createPagerAdapter(activity: MainActivityDomestic): Any {
    val fragmentManager = activity.supportFragmentManager
    return PaxFragmentAdapter(fragmentManager, activity.fragments)
}

fun MainPagesSupplier.inflateBinding(activity: MainActivityDomestic): Any {
    return ActivityMainDomesticBinding.inflate(activity.layoutInflater)
}

/**
 * Same tab order as createPages, so icon n pairs with page n.
 */
fun MainPagesSupplier.tabIcons(activity: MainActivityDomestic): Any {
    return arrayListOf(
        activity.binding.mDiscoverIv,
        activity.binding.mChatIv,
        activity.binding.mMyWorkIv,
        activity.binding.mStudyIv,
        activity.binding.mMyIv,
    )
}

/**
 * Title n pairs with icon n and page n.
 */
fun MainPagesSupplier.tabTitles(activity: MainActivityDomestic): Any {
    return arrayListOf(
        activity.binding.mDiscoverTv,
        activity.binding.mChatTv,
        activity.binding.mMyWorkTv,
        activity.binding.mStudyTv,
        activity.binding.mMyTv,
    )
}

/**
 * Each call makes new fragments and overwrites activity.discoverFragment and
 * activity.myWorkFragment with them.
 */
fun MainPagesSupplier.createPages(activity: MainActivityDomestic): Any {
    return arrayListOf<Fragment>().apply {
        val discoverFragment = DiscoverMainFragment()
        activity.discoverFragment = discoverFragment
        add(discoverFragment)
        add(ChatPaperFragment())
        val myWorkFragment = MyWorkFragment()
        activity.myWorkFragment = myWorkFragment
        add(myWorkFragment)
        add(StudyMainFragment())
        add(MyFragment())
    }
}
