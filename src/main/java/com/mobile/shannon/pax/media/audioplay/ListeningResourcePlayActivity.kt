package com.mobile.shannon.pax.media.audioplay

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityListeningResourcePlayBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.study.showRows
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * The player of a listening resource (not in the sources; written from its callers): a listening
 * row of Study > Exercises opens it (ExerciseFragment.onExamTypeSelected, extras tag and title).
 * It lists the resource's items (english_listen/byTag) and plays the first, or the one tapped, from
 * its paper (english_exam/find: the audio and its transcript). The more menu is PageActionHandler's
 * case 9: feedback, or mode 1. What the modes are is read from that menu (the listening exam's same
 * menu switches to mode 0): mode 0 plays with the transcript hidden, mode 1 shows it.
 */
class ListeningResourcePlayActivity : PaxBaseActivity() {

    override val pageTitle = "听力资源播放页"

    val binding by lazy { ActivityListeningResourcePlayBinding.inflate(layoutInflater) }

    var mediaPlayer: MediaPlayer? = null

    /** The paper of the item playing, once loaded. */
    var listening: ListeningEntity? = null

    var mode = 0

    override fun getViewBinding() = binding

    override fun initView() {
        binding.mBackBtn.setOnClickListener { finish() }
        binding.mTitleTv.text = intent.getStringExtra("title")
        binding.mMoreBtn.setOnClickListener {
            DiscoverTagController.showTypeChoose(this, null, listOf(getString(R.string.feedback), getString(R.string.listening_show_transcript))) { which, from ->
                onMenuPicked(which, from)
            }
        }
        binding.mPlayBtn.setOnClickListener {
            mediaPlayer?.run {
                if (isPlaying) pause() else start()
                binding.mPlayBtn.isSelected = isPlaying
            }
        }
    }

    override fun initData() {
        launch {
            StudyDataRepository.fetchListeningList(intent.getStringExtra("tag"), 0, 20) { items ->
                binding.mItemList.showRows(items.map<ExamInfo, Pair<String, (() -> Unit)?>> { item -> item.title() to { play(item) } })
                items.firstOrNull()?.let { play(it) }
            }
        }
    }

    /** Loads the item's paper and plays its audio; its transcript is shown in mode 1. */
    fun play(item: ExamInfo) {
        launch {
            StudyDataRepository.fetchListeningExam(item.id, item) { paper ->
                listening = paper
                binding.mItemTitleTv.text = paper.name()
                binding.mTranscriptTv.text = paper.desc()
                mediaPlayer?.release()
                mediaPlayer = paper.audio?.let { audio ->
                    MediaPlayer().apply {
                        setAudioStreamType(AudioManager.STREAM_MUSIC)
                        setDataSource(this@ListeningResourcePlayActivity, Uri.parse(audio))
                        setOnPreparedListener { it.start(); binding.mPlayBtn.isSelected = true }
                        setOnCompletionListener { binding.mPlayBtn.isSelected = false }
                        prepareAsync()
                    }
                }
            }
        }
    }

    /** PageActionHandler's case 9, moved here: the more menu's pick. */
    fun onMenuPicked(which: Int, from: String) {
        val host = this
        when (which) {
            // 26 is passed as-is to openFeedback. Choice 1 switches this player to mode 1.
            0 -> ReadHelper.openFeedback(host, 26)
            1 -> host.switchMode(1)
        }
    }

    /** Mode 1 shows the transcript of the item playing, mode 0 hides it. */
    fun switchMode(mode: Int) {
        this.mode = mode
        binding.mTranscriptTv.setVisibleIf(mode == 1)
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
