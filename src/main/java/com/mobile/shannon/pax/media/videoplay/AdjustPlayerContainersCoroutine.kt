/*
 * Waits 200 ms, calls resetLayout, then gives each panel's mContainer full width: the control
 * panel a fixed 60 dp height, the subtitle panel the player view's height less 120 dp.
 */
package com.mobile.shannon.pax.media.videoplay

import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.mobile.shannon.pax.R
import kotlinx.coroutines.delay

/**
 * 调整播放器容器
 */
internal suspend fun VideoPlayWithSubtitleActivity.adjustPlayerContainers() {
    delay(200)
    resetLayout()

    // A null panel or missing mContainer makes the ?. chain skip that resize.
    controlPanel?.findViewById<ViewGroup>(R.id.mContainer)?.apply {
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = SizeUtils.dp2px(60f)
        layoutParams = params
    }

    subtitlePanel?.findViewById<ViewGroup>(R.id.mContainer)?.apply {
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Needs playerView laid out: at height 0 this goes negative by SizeUtils.dp2px(120f).
        params.height = binding.playerView.height - SizeUtils.dp2px(120f)
        layoutParams = params
    }
}
