/*
 * Shows the user's service orders in two swipeable tabs, one for checks and one for expert
 * reviews. Each tab is a MyPitayaServiceOrderFragment built for its own order type, which loads
 * and lists those orders.
 */
package com.mobile.shannon.pax.user.pitayaservice

import com.mobile.shannon.pax.user.membership.ActionClickListener
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityMyPitayaServiceOrderBinding
import com.mobile.shannon.pax.discover.DiscoverTabAdapter
import com.mobile.shannon.pax.user.userpage.bindPageTabs

/**
 * My service orders: a tab per kind (the checks and writing tools, the expert reviews), each page
 * the user's orders of that kind (MyPitayaServiceOrderFragment).
 */
class MyPitayaServiceOrderActivity : PaxBaseActivity() {

    override val pageTitle = "我的服务订单页"

    val binding by lazy { ActivityMyPitayaServiceOrderBinding.inflate(layoutInflater) }

    /**
     * Listed in the same order as the two fragments handed to bindPageTabs below.
     */
    val orderTitles by lazy { listOf(getString(R.string.service_order_checks), getString(R.string.expert_review)) }

    override fun getViewBinding() = binding

    override fun initView() {
        binding.mBackBtn.setOnClickListener(ActionClickListener(3, this))
        // Fragment order is tab order: index 0 loads the "all_check" orders and index 1 the
        // "expert_review" orders.
        binding.viewPager.bindPageTabs(supportFragmentManager, binding.magicIndicator, DiscoverTabAdapter(4, this), listOf(
            MyPitayaServiceOrderFragment.newInstance("all_check"), MyPitayaServiceOrderFragment.newInstance("expert_review")))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
