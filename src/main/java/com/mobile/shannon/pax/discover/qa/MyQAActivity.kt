package com.mobile.shannon.pax.discover.qa

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTabTitleAdapter
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/** My Q&A: two tabs, the user's questions and the user's answers (QAFragment each). */
class MyQAActivity : PaxBaseActivity() {

    override val pageTitle = "我的问答页"

    private val root by lazy { layoutInflater.inflate(R.layout.activity_my_qa, null) }

    val qaList by lazy { listOf(getString(R.string.my_question), getString(R.string.my_answer)) }

    val fragments by lazy { qaPages() }

    val viewPager: ViewPager get() = root.findViewById(R.id.viewPager)

    override fun getViewBinding() = ViewBinding { root }

    override fun initView() {
        root.findViewById<View>(R.id.mBackIv).setOnClickListener { finish() }
        viewPager.adapter = PaxFragmentAdapter(supportFragmentManager, ArrayList(fragments))
        val magicIndicator = root.findViewById<MagicIndicator>(R.id.magicIndicator)
        magicIndicator.navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            adapter = DiscoverTabTitleAdapter(qaList, 16f) { viewPager.currentItem = it }
        }
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    companion object {
        /** The two pages (controllers/LazyValueFactory's case 6). */
        fun qaPages(): MutableList<Fragment> = mutableListOf<Fragment>().apply {
            QAFragment().apply { qaType = "my_question" }.also { add(it) }
            QAFragment().apply { qaType = "my_answer" }.also { add(it) }
        }
    }
}
