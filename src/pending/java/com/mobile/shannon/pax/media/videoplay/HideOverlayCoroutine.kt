package com.mobile.shannon.pax.media.videoplay

import com.mobile.shannon.pax.common.CommonViewUtils

/**
 * 隐藏覆盖层
 */
internal suspend fun VideoPlayWithSubtitleActivity.hideOverlay() {
    // Counterpart of showOverlay; both touch only binding.overlay.
    CommonViewUtils.setViewVisible(binding.overlay, false)
}
