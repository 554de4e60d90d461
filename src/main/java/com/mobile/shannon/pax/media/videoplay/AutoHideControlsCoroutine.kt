/*
 * Three seconds after the call, hides the overlay via setOverlayVisible(false) if still visible.
 */
package com.mobile.shannon.pax.media.videoplay

import android.view.View
import kotlinx.coroutines.delay

/**
 * 自动隐藏控件
 */
internal suspend fun VideoPlayWithSubtitleActivity.autoHideControls() {
    delay(3000L)
    if (binding.overlay.visibility == View.VISIBLE) {
        setOverlayVisible(false)
    }
}
