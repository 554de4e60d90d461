/*
 * Hosts the user's questions and answers as two pages of a view pager with a tab indicator.
 * qaPages builds one QAFragment for each list, and initView binds them through bindPageTabs using
 * DiscoverTabAdapter type 1.
 */
package com.mobile.shannon.pax.discover.qa

import androidx.fragment.app.Fragment
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityMyQaBinding
import com.mobile.shannon.pax.discover.DiscoverTabAdapter
import com.mobile.shannon.pax.user.userpage.bindPageTabs

/** My Q&A: two tabs, the user's questions and the user's answers (QAFragment each). */
class MyQAActivity : PaxBaseActivity() {

    override val pageTitle = "我的问答页"

    val binding by lazy { ActivityMyQaBinding.inflate(layoutInflater) }

    val qaList by lazy { listOf(getString(R.string.my_question), getString(R.string.my_answer)) }

    val fragments by lazy { qaPages() }

    override fun getViewBinding() = binding

    override fun initView() {
        binding.mBackIv.setOnClickListener { finish() }
        binding.viewPager.bindPageTabs(supportFragmentManager, binding.magicIndicator, DiscoverTabAdapter(1, this), fragments)
    }

    companion object {
        /** The two pages (controllers/LazyValueFactory's case 6). */
        fun qaPages(): MutableList<Fragment> = mutableListOf<Fragment>().apply {
            // qaType is set before the fragment is added, so its first load already asks for the
            // right list. The order, questions then answers, matches the title order in qaList.
            QAFragment().apply { qaType = "my_question" }.also { add(it) }
            QAFragment().apply { qaType = "my_answer" }.also { add(it) }
        }
    }
}
