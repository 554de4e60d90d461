/*
 * Waits 3000 ms in the calling coroutine, then calls setControlsVisible(false) only if the
 * controls are still visible at that moment.
 */
package com.mobile.shannon.pax.study.examination.listening

import android.view.View

/**
 * 3 秒后若控制条仍可见则将其隐藏。
 */
internal suspend fun ListeningActivity.autoHideControls() {
    kotlinx.coroutines.delay(3000L)
    if (binding.playerLayout.controlsLayout.visibility == View.VISIBLE) {
        setControlsVisible(false)
    }
}
