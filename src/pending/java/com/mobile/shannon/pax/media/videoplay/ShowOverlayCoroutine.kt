package com.mobile.shannon.pax.media.videoplay

import com.mobile.shannon.pax.common.CommonViewUtils

/**
 * 显示覆盖层
 */
internal suspend fun VideoPlayWithSubtitleActivity.showOverlay() {
    // Counterpart of hideOverlay; autoHideControls reads this same visibility.
    CommonViewUtils.setViewVisible(binding.overlay, true)
}
