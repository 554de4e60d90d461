package com.mobile.shannon.pax.user.pitayaservice

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityMyPitayaServiceOrderBinding
import com.mobile.shannon.pax.discover.DiscoverTabTitleAdapter
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * My service orders: a tab per kind (the checks and writing tools, the expert reviews), each page
 * the user's orders of that kind (MyPitayaServiceOrderFragment).
 */
class MyPitayaServiceOrderActivity : PaxBaseActivity() {

    override val pageTitle = "我的服务订单页"

    val binding by lazy { ActivityMyPitayaServiceOrderBinding.inflate(layoutInflater) }

    val orderTitles by lazy { listOf(getString(R.string.service_order_checks), getString(R.string.expert_review)) }

    override fun getViewBinding() = binding

    override fun initView() {
        binding.mBackBtn.setOnClickListener { finish() }
        binding.viewPager.adapter = PaxFragmentAdapter(supportFragmentManager, arrayListOf(
            MyPitayaServiceOrderFragment.newInstance("all_check"), MyPitayaServiceOrderFragment.newInstance("expert_review")))
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            adapter = DiscoverTabTitleAdapter(orderTitles, 16f) { binding.viewPager.currentItem = it }
        }
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
