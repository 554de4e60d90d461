/*
 * Copies the media player's current position into the seek bar and elapsed-time label, and shows
 * the play icon while paused. It then waits progressDelay and launches itself again on the main
 * dispatcher, so each refresh runs in a new coroutine.
 */
package com.mobile.shannon.pax.study.examination.listening

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 播放进度更新循环，每隔 [progressDelay] 毫秒刷新一次进度条与时长显示。
 */
internal suspend fun ListeningActivity.updateProgress() {
    // Any exception from the player or views is swallowed, so the delay and the relaunch still
    // happen.
    runCatching {
        mediaPlayer?.let {
            if (it.isPlaying) {
                binding.playerLayout.progressBar.progress =
                    it.currentPosition
                binding.playerLayout.currentTimeTv.text =
                    DateTimeUtils.formatDuration(it.currentPosition.toLong())
            }
        }

        if (isPaused) {
            binding.playerLayout.playBtn.setImageResource(R.drawable.ic_play)
        }
    }

    kotlinx.coroutines.delay(progressDelay)
    launch(Dispatchers.Main) {
        updateProgress()
    }
}
