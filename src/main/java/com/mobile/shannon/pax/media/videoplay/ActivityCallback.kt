package com.mobile.shannon.pax.media.videoplay

import com.mobile.shannon.pax.entity.read.SubtitleResponse

/** Results for the video screen, by mode; 3: the subtitles of its video. */
class ActivityCallback(val activity: VideoPlayWithSubtitleActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            3 -> activity.applySubtitleList((result as SubtitleResponse).subtitleList)
        }
    }
}
