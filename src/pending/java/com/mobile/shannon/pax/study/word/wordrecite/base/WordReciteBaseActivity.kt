package com.mobile.shannon.pax.study.word.wordrecite.base

import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AudioCache
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.controllers.ExamApiProvider
import com.mobile.shannon.pax.controllers.PagedServiceProvider
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.discover.RecentRecord
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.study.StudyDialogs
import com.mobile.shannon.pax.study.word.wordrecite.card.WordCardActivity
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentenceActivity
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivity
import com.mobile.shannon.pax.study.word.wordrecite.spell.WordSpellActivity
import kotlin.collections.k_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Base for the recite modes. Records studied words, reports foreground study time on pause, and
 * saves a recent-record entry on destroy.
 */
abstract class WordReciteBaseActivity : PaxBaseActivity() {
    private var startTime: Long = 0

    /**
     * -1 when the intent carries no "current_recite_pos".
     */
    var currentRecitePos = -1

    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    val words: ArrayList<WordStudy> by lazy { java.util.ArrayList<WordStudy>() }

    var currentWord: String = ""

    /**
     * Keeps first-seen order and stores each word once.
     */
    val studiedWords = LinkedHashSet<String>()

    /**
     * Null or blank words are ignored, and currentWord keeps its previous value.
     */
    fun recordWord(word: String?) {
        if (!word.isNullOrBlank()) {
            currentWord = word
            studiedWords.add(word)
        }
    }

    fun recordAndSave(word: String?) {
        if (!word.isNullOrBlank()) {
            recordWord(word)
            // The word is recorded locally at once; the repository sync runs afterwards in a
            // coroutine.
            launch {
                WordRepository.syncWordsRecord(word)
            }
        }
    }


    open val pager: ViewPager2?
        get() = null

    val lazyGroup = lazy { 0 }
    val wordbookId: Int
        get() = lazyGroup.value

    val lazySort = lazy { 0 }

    val lazyExtra = lazy { 0 }

    val lazyFlag = lazy { false }

    /**
     * Jumps without animation and skips the call when already on page 0.
     */
    fun resetPagerToFirst() {
        if (pager?.currentItem != 0) {
            pager?.setCurrentItem(0, false)
        }
    }

    abstract val modeName: String

    /**
     * Before the last pager page, exit needs confirmation, and progress is saved only if the user
     * confirms. On the last page, or with no pager, progress is saved and the activity leaves
     * directly.
     */
    final override fun onBackPressed() {
        runCatching {
            pager?.run {
                // If the adapter is not a WordReciteBaseAdapter, !! throws; onFailure then leaves
                // without saving progress.
                if (currentItem < (pager?.adapter as? WordReciteBaseAdapter)?.data!!.size - 1) {
                    StudyDialogs.showExitDialog(context = this@WordReciteBaseActivity,
                        isFinishing = {
                            if (it) {
                                runCatching {
                                    PaxPrefs.updateWordLearnProgress(modeName, wordbookId)
                                    super.onBackPressed()
                                }
                            }
                        })
                    // Leaves the exit to the dialog callback.
                    return
                }
            }
            PaxPrefs.updateWordLearnProgress(modeName, wordbookId)
            super.onBackPressed()
        }.onFailure {
            super.onBackPressed()
        }
    }

    final override fun onDestroy() {
        AudioCache.getPlayer().stop()
        // A recent-record entry is saved only for a positive wordbook id. Its name is empty when
        // nothing was studied.
        if (wordbookId > 0) {
            PagedServiceProvider.saveRecord(
                RecentRecord(
                    type = PaxFileType.WORDBOOK.requestType,
                    name = if (studiedWords.isEmpty()) "" else s6.e.H(k_2.D(studiedWords).toString()),
                    wordBookId = wordbookId.toString(),
                    extraInfo = hashMapOf(
                        "wordbook_id" to wordbookId.toString(),
                        "current_group" to currentRecitePos.toString(),
                        "sort" to PaxPrefs.getSortType(wordbookId).toString(),
                        "group_size" to DefaultWordBooks.getGroupSize().toString()
                    )
                )
            )
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AudioCache.getPlayer().stop()
        // startTime is set in onResume, so this is the time since the last resume; a duration of
        // zero or less is not reported.
        val duration = System.currentTimeMillis() - startTime
        if (duration > 0) {
            val studyTypeStr = when (this) {
                is WordCardActivity -> "word_card"
                is WordSpellActivity -> "word_spell"
                is WordMultipleChoicesActivity -> "word_multiple_choices"
                is WordExampleSentenceActivity -> "word_example_sentence"
                else -> ""
            }
            // Only the four known modes report; any other subclass maps to "" and is skipped.
            if (!studyTypeStr.isNullOrBlank()) {
                runCatching {
                    // GlobalScope lets the report outlive this activity.
                    GlobalScope.launch {
                        ExamApiProvider.studyDurationEvent(
                            userSpentTime = duration, studyType = studyTypeStr
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun initState() {
        setStatusBarColor(d_2.h(this, R.attr.contentBackgroundColor))
        currentRecitePos = intent.getIntExtra("current_recite_pos", -1)
    }

    fun isFlagOn(): Boolean {
        return lazyFlag.value
    }

    abstract fun reloadWords()
}
