package com.mobile.shannon.pax.user.userpage

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.mobile.shannon.pax.login.PaxFragmentAdapter

/**
 * Pages of a screen with a row of tabs: a tab shows its page, and the tab of the page shown is bold.
 */
fun ViewPager.bindPageTabs(fragmentManager: FragmentManager, tabs: List<TextView>, pages: List<Fragment>, initial: Int) {
    tabs.forEachIndexed { index, tab -> tab.setOnClickListener { currentItem = index } }
    adapter = PaxFragmentAdapter(fragmentManager, ArrayList(pages))
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            tabs.forEachIndexed { index, tab -> tab.setTypeface(null, if (index == position) Typeface.BOLD else Typeface.NORMAL) }
        }
    })
    currentItem = initial
    tabs[initial].setTypeface(null, Typeface.BOLD)
}

/** The fragment, for the page of user uid (argument "uid"). */
fun <F : Fragment> F.forUser(uid: Long): F = apply { arguments = Bundle().apply { putLong("uid", uid) } }
