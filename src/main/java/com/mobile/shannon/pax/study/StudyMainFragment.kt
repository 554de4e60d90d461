package com.mobile.shannon.pax.study

import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R

/** Tab 1 of the main screen: Study. */
class StudyMainFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_study_main

    override fun initData() {
    }

    override fun initView() {
    }

    /** Refreshes the page; the main screen calls it when the tab is selected. */
    fun o() {
        refresh()
    }
}
