package com.mobile.shannon.pax.mywork

import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R

/** Tab 3 of the main screen: My works. */
class MyWorkFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_my_work

    override fun initData() {
    }

    override fun initView() {
    }
}
