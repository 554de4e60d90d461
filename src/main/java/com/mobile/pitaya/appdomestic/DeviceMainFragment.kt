package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R

/** Tab 2 of the main screen: Device. */
class DeviceMainFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_device_main

    override fun initData() {
    }

    override fun initView() {
    }
}
