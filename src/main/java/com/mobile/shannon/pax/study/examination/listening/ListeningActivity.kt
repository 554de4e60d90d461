package com.mobile.shannon.pax.study.examination.listening

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.media.audioplay.SubtitleSeekBarListener
import com.mobile.shannon.pax.databinding.ActivityListeningBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * The listening exam (not in the sources; written from its callers): an exam of type listening
 * opens it from its exam list (ExamNavigator; sourceName is the exam's id). The paper
 * (english_exam/find) comes through ListeningCallback: its audio plays in the player (play, the
 * progress bar, the time; the controls hide 3 s after a tap shows them), its questions are
 * answered by their choices. "Show answers" marks each question and sends the mistakes
 * (ListeningMistakeMarker); the transcript shows with the answers (mode 1), and the more menu
 * (PageActionHandler's case 14) gives feedback or hides it again (mode 0).
 */
class ListeningActivity : ExamBaseActivity() {

    val binding by lazy { ActivityListeningBinding.inflate(layoutInflater) }

    var mediaPlayer: MediaPlayer? = null

    /** Whether the audio stands paused (the play button then shows play). */
    var isPaused = true

    /** How often the progress bar follows the audio, in ms. */
    val progressDelay = 500L

    /** Whether the user is dragging the progress bar. */
    var isTouching = false

    var mode = 0

    var questionAdapter: ListeningQuestionAdapter? = null

    override val closeView get() = binding.backBtn

    override fun getViewBinding() = binding

    /** The exam's kind, as mistakes are reported. */
    fun examType() = "listening"

    override fun initView() {
        binding.moreBtn.setOnClickListener {
            DiscoverTagController.showTypeChoose(this, null, listOf(getString(R.string.feedback), getString(R.string.listening_hide_transcript))) { which, from ->
                onMenuPicked(which, from)
            }
        }
        binding.playerLayout.root.setOnClickListener {
            setControlsVisible(true)
            launch { autoHideControls() }
        }
        binding.playerLayout.playBtn.setOnClickListener {
            mediaPlayer?.run {
                if (isPlaying) pause() else start()
                isPaused = !isPlaying
                binding.playerLayout.playBtn.setImageResource(if (isPaused) R.drawable.ic_play else R.drawable.ic_pause)
            }
        }
        binding.playerLayout.progressBar.setOnSeekBarChangeListener(SubtitleSeekBarListener(1, this))
        binding.showAnswerBtn.setOnClickListener {
            val adapter = questionAdapter ?: return@setOnClickListener
            if (adapter.pendingItem != null) {
                adapter.clearAdapter()
                showAnswers(adapter)
                return@setOnClickListener
            }
            if (!checkExamAccess()) return@setOnClickListener
            val marks = adapter.itemAdapters.mapIndexed { index, item -> index to item.answerIndicator() }
            adapter.pendingItem = marks
            showAnswers(adapter)
            switchMode(1)
            launch { markMistakes(marks) }
        }
        binding.clearBtn.setOnClickListener {
            val adapter = questionAdapter ?: return@setOnClickListener
            adapter.clearAdapter()
            adapter.itemAdapters.forEach { it.selectedText = null }
            showAnswers(adapter)
        }
    }

    override fun loadExamData() {
        launch { loadListeningExam() }
    }

    /** ListeningCallback's kind 1: the paper loaded. Opened as isVip, only the questions wordList numbers show. */
    fun showPaper(paper: ListeningEntity) {
        binding.titleTv.text = paper.name()
        binding.hintTv.text = paper.hint
        binding.transcriptTv.text = paper.desc()
        val questions = paper.questions.orEmpty()
        questionAdapter = ListeningQuestionAdapter(if (isVip) wordList.orEmpty().mapNotNull { questions.getOrNull(it) } else questions)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = questionAdapter
        mediaPlayer?.release()
        mediaPlayer = paper.audio?.let { audio ->
            MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setDataSource(this@ListeningActivity, Uri.parse(audio))
                setOnPreparedListener {
                    binding.playerLayout.progressBar.max = it.duration
                    launch { updateProgress() }
                }
                setOnCompletionListener { isPaused = true }
                prepareAsync()
            }
        }
    }

    /** Each question's choices in the answer mode of the adapter (answers shown while it holds marks). */
    private fun showAnswers(adapter: ListeningQuestionAdapter) {
        adapter.itemAdapters.forEach {
            it.answerMode = if (adapter.pendingItem != null) "SHOW_ANSWER" else "HIDE_ANSWER"
            it.notifyDataSetChanged()
        }
        adapter.notifyDataSetChanged()
        binding.showAnswerBtn.setText(if (adapter.pendingItem != null) R.string.hide_answer else R.string.show_answer)
    }

    fun setControlsVisible(visible: Boolean) {
        binding.playerLayout.controlsLayout.setVisibleIf(visible)
    }

    /** PageActionHandler's case 14, moved here: the more menu's pick. */
    fun onMenuPicked(which: Int, from: String) {
        when (which) {
            0 -> ReadHelper.openFeedback(this, 26)
            1 -> switchMode(0)
        }
    }

    /** Mode 1 shows the transcript, mode 0 hides it. */
    fun switchMode(mode: Int) {
        this.mode = mode
        binding.transcriptTv.setVisibleIf(mode == 1)
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
