package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.user.my.MyFragment

/** Tab 4 of the main screen: Me, the "my" page (MyFragment); its tab icon shows the user's avatar. */
class MyMainFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_my_main

    override fun initData() {
    }

    override fun initView() {
        if (childFragmentManager.findFragmentById(R.id.mMyFragmentContainer) == null) {
            childFragmentManager.beginTransaction().replace(R.id.mMyFragmentContainer, MyFragment()).commitNow()
        }
    }
}
