package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R

/** Tab 4 of the main screen: Me; its tab icon shows the user's avatar. */
class MyMainFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_my_main

    override fun initData() {
    }

    override fun initView() {
    }
}
