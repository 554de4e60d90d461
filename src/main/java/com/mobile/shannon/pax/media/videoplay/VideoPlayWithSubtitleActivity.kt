package com.mobile.shannon.pax.media.videoplay

import android.net.Uri
import android.view.View
import android.widget.TextView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityVideoPlayWithSubtitleBinding
import com.mobile.shannon.pax.entity.file.common.Video
import com.mobile.shannon.pax.entity.read.SubtitleResponse.Subtitle
import com.mobile.shannon.pax.media.videoplay.component.PaxCompleteView
import com.mobile.shannon.pax.media.videoplay.component.VodControlView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plays the video of extra video_data (a VideoView) with its subtitles (discover/subtitle, through
 * loadSubtitle) under it, the line heard following the position. The top bar shows at first and
 * hides after revealDelay; a tap on the video shows the overlay (play/pause), which hides after
 * three seconds. The control panel shows the title, its label and its length in minutes. When the
 * video ends its completion view shows, whose replay plays it again from the start.
 */
class VideoPlayWithSubtitleActivity : PaxBaseActivity() {

    override val pageTitle = "视频播放页"

    val binding by lazy { ActivityVideoPlayWithSubtitleBinding.inflate(layoutInflater) }

    val fileInfo by lazy { intent.getSerializableExtra("video_data") as Video }

    val controlPanel: View? get() = binding.controlPanel

    val subtitlePanel: View? get() = binding.subtitlePanel

    val revealDelay = 3000L

    /** Until revealDelay has passed, a tap does not bring up the overlay. */
    var controlsLocked = true

    var subtitleList: List<Subtitle>? = null

    fun currentVideo(): Video = fileInfo

    /** The controls, as PaxActionLambda's case 13 names them. */
    val mVodControlView by lazy { VodControlView(this) }

    fun binding() = binding

    override fun getViewBinding() = binding

    override fun initView() {
        binding.backView.setOnClickListener { finish() }
        controlPanel?.findViewById<TextView>(R.id.mTitleTv)?.text = fileInfo.title()
        controlPanel?.findViewById<TextView>(R.id.mLabelTv)?.text = getString(R.string.media_video_label)
        launch { controlPanel?.applyTitleTypeface() }
        launch { adjustPlayerContainers() }
        launch { revealViewAfterDelay() }
        launch { loadSubtitle() }
        binding.playerView.setOnClickListener { if (!controlsLocked) setOverlayVisible(binding.overlay.visibility != View.VISIBLE) }
        binding.overlay.setOnClickListener {
            if (binding.videoView.isPlaying) binding.videoView.pause() else binding.videoView.start()
        }
        binding.completeView.controlWrapper = PaxCompleteView.ControlWrapper { resetPosition ->
            binding.completeView.visibility = View.GONE
            if (resetPosition) binding.videoView.seekTo(0)
            binding.videoView.start()
        }
        binding.videoView.setOnCompletionListener { binding.completeView.visibility = View.VISIBLE }
        val url = fileInfo.url
        if (url.isNullOrBlank()) return
        binding.videoView.setOnPreparedListener {
            launch { updateDurationLabel(it.duration.toLong()) }
            binding.videoView.start()
        }
        binding.videoView.setVideoURI(Uri.parse(url))
    }

    fun setOverlayVisible(visible: Boolean) {
        launch {
            if (visible) {
                showOverlay()
                autoHideControls()
            } else {
                hideOverlay()
            }
        }
    }

    /** The player keeps its width and 16:9. */
    fun resetLayout() {
        val params = binding.playerView.layoutParams
        params.height = binding.playerView.width * 9 / 16
        binding.playerView.layoutParams = params
    }

    /** The subtitles are in: the line heard is shown, every 200 ms, until the screen ends. */
    fun applySubtitleList(list: List<Subtitle>?) {
        createSubtitle(list)
        launch { startSubtitleSync() }
    }

    /** subtitleList, as PaxCallback's case 23 (the subtitles loaded) names it. */
    var mSubtitleDataList: List<Subtitle>?
        get() = subtitleList
        set(value) { subtitleList = value }

    fun createSubtitle(list: List<Subtitle>?) {
        subtitleList = list
    }

    fun showSubtitleView() {
        subtitlePanel?.visibility = View.VISIBLE
    }

    /** Shows the line heard, every 200 ms, until the scope ends. */
    suspend fun startSubtitleSync() {
        while (true) {
            val position = binding.videoView.currentPosition
            val line = subtitleList.orEmpty().lastOrNull { it.start <= position }
            subtitlePanel?.findViewById<TextView>(R.id.mSubtitleEnTv)?.text = line?.contentEn
            subtitlePanel?.findViewById<TextView>(R.id.mSubtitleZhTv)?.text = line?.contentZh
            delay(200L)
        }
    }

    override fun onDestroy() {
        binding.videoView.stopPlayback()
        super.onDestroy()
    }
}
