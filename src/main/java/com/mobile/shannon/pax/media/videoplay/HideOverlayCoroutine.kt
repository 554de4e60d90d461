/*
 * Hides the activity's overlay by calling setVisibleIf with false.
 */
package com.mobile.shannon.pax.media.videoplay

import ui.extensions.setVisibleIf

/**
 * 隐藏覆盖层
 */
internal suspend fun VideoPlayWithSubtitleActivity.hideOverlay() {
    binding.overlay.setVisibleIf(false)
}
