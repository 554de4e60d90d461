/*
 * Pager adapter backed by a fixed list: the page count is the list size and page N is the fragment
 * at index N, so list order is page order.
 */
package com.mobile.shannon.pax.login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class PaxFragmentAdapter(
        fragmentManager: FragmentManager, mFragmentList: ArrayList<Fragment>
) : FragmentPagerAdapter(fragmentManager) {

    private val fragments = mFragmentList

    override fun getCount(): Int  = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

}
