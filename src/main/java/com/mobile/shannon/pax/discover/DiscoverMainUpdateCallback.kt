package com.mobile.shannon.pax.discover

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.discover.DiscoverBannerResponse
import com.mobile.shannon.pax.entity.discover.DiscoverRecentItem
import com.mobile.shannon.pax.entity.discover.RecentRecord
import com.mobile.shannon.pax.entity.event.MainPageSelectEvent
import org.greenrobot.eventbus.EventBus
import ui.extensions.setVisibleIf
import com.mobile.shannon.pax.web.PaxBizWebViewActivity

/**
 * type chooses which section value fills. value is cast without a check, so a wrong type throws
 * ClassCastException.
 */
class DiscoverMainUpdateCallback(val fragment: DiscoverMainFragment, val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                var it = value as List<String>
                // Appends rather than replaces, so repeated calls add up.
                fragment.recommendList.addAll(it)
            }
            1 -> {
                var it = value as AvailableWordCountResponse
                fragment.binding.wordCountTv?.text = com.bumptech.glide.e.n(it.availableCount)
            }
            2 -> {
                val it = value as AvailableWordCountResponse
                // Same as type 1.
                fragment.binding.wordCountTv?.text = com.bumptech.glide.e.n(it.availableCount)
            }
            3 -> {
                var it = value as DiscoverBannerResponse
                // The stored version is read before being overwritten, so the event fires only
                // when the server version is newer than the stored one.
                if (it.version > PaxPrefs.getBannerVersion()) {
                    EventBus.getDefault().post(MainPageSelectEvent("discover"))
                }
                PaxPrefs.setBannerVersion(it.version)
                it.banners.let { list ->
                    if (!list.isNullOrEmpty()) {
                        fragment.binding.banner.setVisibleIf(true)
                        fragment.binding.banner.layoutParams = fragment.binding.banner.layoutParams.apply {
                            // Height is heightRatio times (screen width minus 40dp), matching the
                            // 20dp side margins set below. At 1080px wide and density 3, that is
                            // 0.5 × (1080 − 120) = 480px.
                            height = (it.heightRatio * (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f))).toInt()
                        }
                        fragment.binding.banner.setAdapter(BGABanner.Adapter<ImageView, String> { _, view, imageUrl, _ ->
                            Glide.with(view.context)
                                .load(imageUrl)
                                .into(view)
                        })
                        fragment.binding.banner.setData(list.map { it.imageUrl }, null)
                        fragment.binding.banner.setDelegate(BGABanner.Delegate<View, String> { _, _, _, position ->
                            val banner = list[position]
                            if (!banner.jumpUrl.isNullOrBlank()) {
                                PaxBizWebViewActivity.open(fragment.requireActivity(), banner.jumpUrl, banner.title)
                            }
                        })
                        // With clipping off on the banner and its pager, pages outside the pager's
                        // 20dp side margins can still be drawn.
                        fragment.binding.banner.setClipChildren(false)
                        fragment.binding.banner.viewPager.apply {
                            setClipChildren(false)
                            pageMargin = SizeUtils.dp2px(10f)
                            updateLayoutParams<RelativeLayout.LayoutParams> {
                                leftMargin = SizeUtils.dp2px(20f)
                                rightMargin = SizeUtils.dp2px(20f)
                            }
                        }
                    } else {
                        fragment.binding.banner.setVisibleIf(false)
                    }
                }
            }

            else -> {
                val records = value as List<RecentRecord>
                if (records.isNotEmpty()) {
                    fragment.binding.recentLayout.setVisibleIf(true)
                    // The first record is shown as a big card, the rest as common cards
                    val items = ArrayList<DiscoverRecentItem>().apply {
                        // Only the first record gets view type 1 (big). The rest get type 2
                        // (common), matching addItemType below.
                        records.forEachIndexed { index, record ->
                            if (index == 0) {
                                add(DiscoverRecentItem(1, record))
                            } else {
                                add(DiscoverRecentItem(2, record))
                            }
                        }
                    }
                    val recentList = fragment.binding.recentList
                    val layoutManager = LinearLayoutManager(fragment.requireActivity()).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                    recentList.layoutManager = layoutManager
                    val decoration = fragment.spaceItemDecoration
                    // The decoration is the same instance each time, so removing it first stops
                    // repeated updates from stacking it.
                    recentList.removeItemDecoration(decoration)
                    recentList.addItemDecoration(decoration)
                    // The adapter is created once, and later updates only replace its data. The
                    // click listener reads data[position], so it follows the current list.
                    if (recentList.adapter == null) {
                        val adapter = DiscoverRecentAdapter(items).apply {
                            addItemType(1, R.layout.item_recent_big)
                            addItemType(2, R.layout.item_recent_common)
                            setOnItemClickListener { _, _, position ->
                                val recentRecord = data[position].recentRecord
                                PaxBizWebViewActivity.open(fragment.requireActivity(), recentRecord.originUrl)
                            }
                        }
                        recentList.adapter = adapter
                    } else {
                        val adapter = recentList.adapter as? DiscoverRecentAdapter
                        adapter?.setNewData(items)
                    }
                } else {
                    fragment.binding.recentLayout.setVisibleIf(false)
                }
            }
        }
    }
}
