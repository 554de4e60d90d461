/*
 * Hosts a swipeable video pager under a back button, with a MagicIndicator tab strip kept in step
 * with the pager. initView wires the fragment list into the pager through a fragment adapter,
 * builds the tab navigator and binds it to the pager. The lifecycle overrides only defer to the
 * base activity.
 */
package com.mobile.shannon.pax.media.videoplay

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.login.PaxFragmentAdapter as FragmentListAdapter
import app.pax.client.module.media.video.VideoFlowNavigatorAdapter
import app.pax.client.module.media.video.douyin.DouyinFragment
import com.dueeeke.videoplayer.player.VideoView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import kotlinx.android.synthetic.main.activity_video_flow.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class VideoFlowActivity<T : VideoView> : PaxBaseActivity() {

    /**
     * The object itself is the lazy initializer, since it is a () -> List<String>; the titles list
     * is built on first read.
     */
    private val tabTitles by lazy(TabTitles)

    private val fragments = arrayListOf<Fragment>(
        DouyinFragment()
    )

    /**
     * The layout is inflated without a parent and wrapped as a ViewBinding through its single
     * getRoot method.
     */
    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_video_flow, null) }

    override fun initData() {

    }

    override fun initView() {
        mBackBtn.setOnClickListener { finish() }
        val adapter = FragmentListAdapter(supportFragmentManager, fragments)
        // Keeps up to two pages on each side of the current one alive, so fragments are not
        // recreated on every swipe.
        mViewPager.offscreenPageLimit = 2
        mViewPager.adapter = adapter

        val indicatorAdapter = VideoFlowNavigatorAdapter(this@VideoFlowActivity)
        val commonNavigator =
            CommonNavigator(this).apply {
                // The selected tab is kept at this fraction of the navigator's width when the
                // strip scrolls; adjust mode spreads the tabs over the full width.
                scrollPivotX = 0.15f
                isAdjustMode = true
                this.adapter = indicatorAdapter
            }
        mMagicIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
