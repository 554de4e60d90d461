package com.mobile.shannon.pax.media.audioplay

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentAudioPlayWithSubtitleBinding
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.entity.read.ReadResponse
import com.mobile.shannon.pax.entity.read.SubtitleResponse.Subtitle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * The player of AudioPlayWithSubtitleActivity, on the audio of its arguments (audio_data, audio_type):
 * the audio's header (texts, collect and share counts), play/pause, a progress bar that seeks, the
 * playback speeds, and its subtitles, the line heard marked and kept in view; a tap on a line plays
 * from it. The read info (discover/read) and the subtitles (discover/subtitle) load at start; the
 * player is made once the subtitles are in (SubtitleResultHandler).
 */
class AudioPlayWithSubtitleFragment : PaxBaseFragment() {

    lateinit var binding: FragmentAudioPlayWithSubtitleBinding

    var mediaPlayer: MediaPlayer? = null

    var subtitleList: List<Subtitle>? = null

    var subtitleAdapter: SubtitleAdapter? = null

    var readResponse: ReadResponse? = null

    /** The type the subtitles are asked for: the audio_type extra, else audio. */
    val contentFlow by lazy { MutableStateFlow(arguments?.getString("audio_type") ?: PaxFileType.AUDIO.requestType) }

    /** Set after a jump to a line until seekResetDelay has passed: the progress ticks skip meanwhile. */
    var isSeeking = false

    var isTouching = false

    val progressInterval = 200L

    val seekResetDelay = 1000L

    var speed = 1.0f

    fun currentPart(): Audio = requireArguments().getSerializable("audio_data") as Audio

    override fun getLayoutId() = R.layout.fragment_audio_play_with_subtitle

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentAudioPlayWithSubtitleBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initData() {
        launch { LoadSubtitlesCoroutine(this@AudioPlayWithSubtitleFragment).run() }
        launch { LoadSubtitleListCoroutine(this@AudioPlayWithSubtitleFragment).run() }
    }

    override fun initView() {
        val header = binding.readHeader
        ApplyTypefaceCoroutine(header.root).run()
        header.mTitleTv.text = currentPart().title()
        header.mAuthorTv.text = currentPart().author
        header.mDescriptionTv.text = currentPart().desc
        header.ivPlayPause.setOnClickListener {
            mediaPlayer?.run {
                if (isPlaying) pause() else {
                    start()
                    applySpeed(this)
                }
                header.ivPlayPause.isSelected = isPlaying
            }
        }
        header.pbPlayProgress.setOnSeekBarChangeListener(SubtitleSeekBarListener(0, this))
        header.mSpeedBtn.setOnClickListener {
            setSpeedContainerVisible(true)
            launch { HideSpeedContainerCoroutine(this@AudioPlayWithSubtitleFragment).run() }
        }
        header.mSpeedContainer.children.forEach { option ->
            option.setOnClickListener { changeSpeed((option.tag as String).toFloat()) }
        }
        header.ivReadCollect.setOnClickListener { launch { DownloadAudioCoroutine(this@AudioPlayWithSubtitleFragment).run() } }
        subtitleAdapter = SubtitleAdapter(this)
        binding.mSubtitleList.layoutManager = LinearLayoutManager(requireContext())
        binding.mSubtitleList.adapter = subtitleAdapter
    }

    fun startProgressLoop() {
        launch { ProgressLoopCoroutine(this@AudioPlayWithSubtitleFragment).run() }
    }

    fun setSpeedContainerVisible(visible: Boolean) {
        binding.readHeader.mSpeedContainer.setVisibleIf(visible)
    }

    /** Plays at speed from now on (a paused player takes it when it starts again). */
    fun changeSpeed(speed: Float) {
        this.speed = speed
        binding.readHeader.mSpeedBtn.text = "${speed}x"
        setSpeedContainerVisible(false)
        mediaPlayer?.let { if (it.isPlaying) applySpeed(it) }
    }

    fun applySpeed(player: MediaPlayer) {
        player.playbackParams = PlaybackParams().setSpeed(speed)
    }

    fun applySubtitleList(list: List<Subtitle>?) {
        subtitleAdapter?.let {
            it.subtitles = list.orEmpty()
            it.notifyDataSetChanged()
        }
    }

    /** The read info's English labels mark the subtitle list's words. */
    fun applyReadResponse(readResponse: ReadResponse) {
        subtitleAdapter?.let {
            it.wordCategories = readResponse.enLabels.orEmpty()
            it.notifyDataSetChanged()
        }
    }

    /** The line heard at position (ms): the last that starts at or before it, -1 before the first. */
    fun subtitleIndexAt(position: Int): Int = subtitleList.orEmpty().indexOfLast { it.start <= position }

    /** Marks the line heard at position (ms) and scrolls it into view. */
    fun updateSubtitlePosition(position: Int) {
        val adapter = subtitleAdapter ?: return
        val index = subtitleIndexAt(position)
        if (index == adapter.currentIndex) return
        adapter.currentIndex = index
        adapter.notifyDataSetChanged()
        if (index >= 0) scrollToPosition(index)
    }

    fun scrollToPosition(position: Int) {
        (binding.mSubtitleList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /** A tap on line index: plays from its start, with the hint shown until the seek settles. */
    fun playFromLine(index: Int) {
        val player = mediaPlayer ?: return
        val line = subtitleList?.getOrNull(index) ?: return
        isSeeking = true
        player.seekTo(line.start)
        if (!player.isPlaying) {
            player.start()
            applySpeed(player)
        }
        binding.readHeader.ivPlayPause.isSelected = true
        binding.readHeader.flPlayHint.setGoneIf(false)
        subtitleAdapter?.let {
            it.currentIndex = index
            it.notifyDataSetChanged()
        }
        launch { ResetSeekFlagCoroutine(this@AudioPlayWithSubtitleFragment).run() }
        launch { PlayingPositionCoroutine(this@AudioPlayWithSubtitleFragment, index).run() }
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
