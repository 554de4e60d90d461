/*
 * Fills the home banner carousel from a server request. The reply's version is compared with the
 * stored one, and the banner is sized from the screen width. Each page loads an image and, when
 * tapped, opens its banner's link or content.
 */
package com.mobile.shannon.pax.home.writer

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.discover.Banner
import com.mobile.shannon.pax.entity.discover.DiscoverBannerResponse
import com.mobile.shannon.pax.entity.event.MainPageSelectEvent
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.web.PaxBizWebViewActivity
import org.greenrobot.eventbus.EventBus
import ui.extensions.loadImage
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

suspend fun WriterHomeAdapter.loadBanner(banner: BGABanner) {
    // The first lambda hides the banner; the second receives the reply.
    ServiceController.sendRequest({
        banner!!.setGoneIf(true)
        Unit
    }) { p1 ->
                // Discover banner loaded
                p1 as DiscoverBannerResponse
                val bannerVersion = PaxPrefs.getBannerVersion()
                // Only a version above the stored one posts the event. The stored value is then
                // overwritten either way, so the event fires once per newer version.
                if (p1.version > bannerVersion) {
                    EventBus.getDefault().post(MainPageSelectEvent("discover"))
                }
                PaxPrefs.setBannerVersion(p1.version)
                val banners = p1.banners
                with(banner) {
                    // A null or empty list hides the banner.
                    val hasData = banners?.isNotEmpty() ?: false
                    if (hasData) {
                        setVisibleIf(true)
                        val mBannerViewLP = layoutParams
                        val contentWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
                        val proportion = p1.heightRatio
                        // Height is (screen width − 40 dp) × heightRatio: a 1080 px screen at
                        // density 3 gives 960 px, and a ratio of 0.5 gives 480 px.
                        mBannerViewLP.height = (contentWidth * proportion).toInt()
                        layoutParams = mBannerViewLP
                        setAdapter(BGABanner.Adapter<ImageView, String> { _, itemView, model, _ -> itemView.loadImage(null, model) })
                        val urls = banners?.map { it.imageUrl }
                        setData(urls, null)
                        // position indexes banners in the same order as the urls given to setData.
                        setDelegate(BGABanner.Delegate<ImageView, String> { _, _, _, position -> openBanner(context, banners!![position]) })
                        // Turning off clipping on the banner and its pager lets pages draw past
                        // the pager's bounds, so with 16 dp side margins the neighbouring pages
                        // can show at the edges. The cast below requires the pager's parent to be
                        // a RelativeLayout.
                        clipChildren = false
                        viewPager.run {
                            clipChildren = false
                            pageMargin = SizeUtils.dp2px(16f)
                            val lp = layoutParams as RelativeLayout.LayoutParams
                            lp.run {
                                leftMargin = SizeUtils.dp2px(16f)
                                rightMargin = SizeUtils.dp2px(16f)
                            }
                            layoutParams = lp
                        }
                    } else setGoneIf(true)
                }
    }
}

/** A banner opens its link in the app's browser, else what it holds in its reader (as on the Discover tab). */
private fun openBanner(context: Context, banner: Banner) {
    if (!banner.jumpUrl.isNullOrBlank()) {
        PaxBizWebViewActivity.open(context, banner.jumpUrl, banner.title)
    } else {
        ReadHelper.openReadableFile(context, banner.readContent?.metadata)
    }
}
