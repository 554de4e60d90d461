/*
 * Shows the activity's overlay by calling setVisibleIf with true.
 */
package com.mobile.shannon.pax.media.videoplay

import ui.extensions.setVisibleIf

/**
 * 显示覆盖层
 */
internal suspend fun VideoPlayWithSubtitleActivity.showOverlay() {
    binding.overlay.setVisibleIf(true)
}
