/*
 * Hosts two tabs, ask-for-help and give-help, in a ViewPager linked to a MagicIndicator tab strip.
 * `initView` attaches the click listeners, pager adapter and navigator, and `ViewPagerHelper.bind`
 * keeps the strip and pager in sync. User info is refetched through one suspend function in two
 * cases. It runs when data first loads and whenever a RefreshPitayaCoinsEvent arrives on the main
 * thread.
 */
package com.mobile.shannon.pax.helpeachother

import androidx.fragment.app.Fragment

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.RefreshPitayaCoinsEvent
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import com.mobile.shannon.pax.controllers.UserSession as UserManager
import androidx.viewbinding.ViewBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper

import kotlinx.android.synthetic.main.activity_my_help_each_other.*
import kotlinx.coroutines.launch

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyHelpEachOtherActivity : PaxBaseActivity() {
    /**
     * The titles follow the order of `fragments`: index 0 is ask-for-help and 1 is give-help.
     */
    val titleList: List<String> by lazy { listOf(getString(R.string.my_ask_for_help), getString(R.string.my_give_help)) }

    private val fragments = arrayListOf<Fragment>(MyAskHelpListFragment(), MyGiveHelpListFragment())

    override fun initView() {
        mBackBtn.setOnClickListener(BackClickListener(this))
        mGoForHelpTv.setOnClickListener(GoForHelpClickListener(this))
        mInfoBtn.setOnClickListener(InfoClickListener(this))

        mViewPager.adapter = PaxFragmentAdapter(supportFragmentManager, fragments)
        // A limit equal to the fragment count (2) keeps both pages alive, so switching tabs does
        // not tear down a list and its loaded pages.
        mViewPager.offscreenPageLimit = fragments.size

        mMagicIndicator.navigator = CommonNavigator(this).apply {
            scrollPivotX = 0.15f
            isAdjustMode = true
            // The title adapter receives the activity itself, not a copy of the titles.
            adapter = IndicatorTitleAdapter(this@MyHelpEachOtherActivity)
        }
        // After binding, swipes move the indicator and the indicator follows page selection.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager)
    }

    override fun loadData() {
        launch {
            loadDataJob()
        }
    }

    /**
     * Each event starts a fresh coroutine that refetches the user info, so repeated events cause
     * repeated fetches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshPitayaCoins(event: RefreshPitayaCoinsEvent) {
        launch {
            loadDataJob()
        }
    }

    /**
     * The initial load and the event handler share this, so both refresh the user info the same
     * way.
     */
    private suspend fun loadDataJob() {
        UserManager.fetchUserInfo()
    }

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_my_help_each_other, null) }

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }
}
