/*
 * Base screen for the word recite modes: it reads the words, word book id and group position from
 * the starting intent, builds a question page for each word in wordDetails through
 * WordRepository.wordService, and tracks the studied words. Subclasses give the mode name and
 * reloadWords and may give a pager. loadAllWords must run before updateWordsCompletionStatus
 * appends the summary page, because loading clears the list. Back saves learn progress, pause
 * reports the time since the last resume, and destroy saves a recent record.
 */
package com.mobile.shannon.pax.study.word.wordrecite.base

import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.common.studyDurationEvent
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.discover.RecentRecord
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.study.StudyDialogs
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivity
import com.mobile.shannon.pax.study.word.wordrecite.card.WordCardActivity
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentenceActivity
import com.mobile.shannon.pax.study.word.wordrecite.spell.WordSpellActivity
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.dictionary.WordStudySummary
import com.mobile.shannon.pax.entity.dictionary.WordsRequest
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class WordReciteBaseActivity : PaxBaseActivity() {
    private var startTime: Long = 0

    /**
     * Group position from the extra "current_recite_pos", set in initView; it is -1 before that or
     * when the extra is absent. group returns it and onDestroy saves it.
     */
    var currentRecitePos = -1

    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    /**
     * Read from the intent on first use; an absent extra gives an empty list rather than null.
     */
    val words: ArrayList<String> by lazy { intent.getStringArrayListExtra("words") ?: java.util.ArrayList<String>() }

    var currentWord: String = ""

    /**
     * Insertion-ordered and without duplicates: a word seen again keeps its first place, so last()
     * is the newest word not seen before.
     */
    val studiedWords = LinkedHashSet<String>()

    /**
     * Null or blank words are ignored; a repeated word still becomes currentWord but is not added
     * twice.
     */
    fun recordWord(word: String?) {
        if (!word.isNullOrBlank()) {
            currentWord = word
            studiedWords.add(word)
        }
    }

    /**
     * Records the word as recordWord does, then syncs it through WordRepository in a launched
     * coroutine that is not awaited.
     */
    fun recordAndSave(word: String?) {
        if (!word.isNullOrBlank()) {
            recordWord(word)
            launch {
                WordRepository.syncWordsRecord(word)
            }
        }
    }


    open val pager: ViewPager2?
        get() = null

    /** The word book the starter gives (extra "word_table_id"; 0: my word book). */
    val lazyGroup = lazy { intent.getIntExtra("word_table_id", 0) }
    val wordbookId: Int
        get() = lazyGroup.value

    val lazySort = lazy { 0 }

    /** The book, its group and sort as read/comment/ResultCallback's recite cases read them. */
    val listId: Int get() = wordbookId

    /** The book, as the saved recite progress is keyed. */
    val listTag: String get() = wordbookId.toString()

    val group: Int get() = currentRecitePos

    val sort: Lazy<Int> get() = lazySort

    /** After new questions: back to the first page. */
    open fun refreshProgress() = resetPagerToFirst()

    val lazyExtra = lazy { 0 }

    val lazyFlag = lazy { false }

    /**
     * With a null pager the check is true, but the safe call makes the move a no-op; the jump is
     * not animated.
     */
    fun resetPagerToFirst() {
        if (pager?.currentItem != 0) {
            pager?.setCurrentItem(0, false)
        }
    }

    abstract val modeName: String

    /** The pages loadAllWords made from the words: a question on each, the summary page last. */
    val wordDetails = ArrayList<WordStudy>()

    /**
     * Asks for a question on each word: in the English-English mode its definition and the words to
     * choose among (the answer among them, dict/english_choice_words), else its sentences and the
     * similar words that are not the word (dict/similar_words/v2), the word being the answer. A word
     * without sentences or choices gets no question.
     */
    suspend fun loadAllWords() {
        val request = WordsRequest(words)
        val result = UserSession.handleApiCall(false) {
            if (modeName == "word_multiple_choices_en_to_en") WordRepository.wordService.getEnglishChoiceWords(request)
            else WordRepository.wordService.getSimilarWords(request)
        }
        // The list is cleared only after the call returns, so a failed call leaves no pages at
        // all, not the previous ones.
        wordDetails.clear()
        if (result !is SuccessResult) return
        for (info in result.data) {
            if (info.sentences.isNullOrEmpty() || info.words.isNullOrEmpty()) continue
            val choices = ArrayList(info.words)
            // With no answer in the response, the queried word is added to the choices and used as
            // the answer; e.g. choices [a, b] for query w become a shuffled [a, b, w] with answer
            // w.
            if (info.answer == null) choices.add(info.query)
            wordDetails.add(MultipleChoiceQuestionEntity(info.sentences.first(), choices.shuffled(), info.answer ?: info.query, info.query))
        }
    }

    /** Loads the user's words again, so the summary shows which are mastered now. */
    suspend fun refreshAllWordProgress() {
        WordRepository.loadVocabulary()
    }

    /** Puts the summary page after the questions, when there are any. */
    fun updateWordsCompletionStatus() {
        if (wordDetails.isNotEmpty()) wordDetails.add(WordStudySummary())
    }

    final override fun onBackPressed() {
        runCatching {
            pager?.run {
                // Before the last page the exit dialog asks first, and only its action saves
                // progress and goes back; on the last page both happen at once. E.g. 10 questions
                // plus the summary make 11 items: items 0 to 9 ask, item 10 does not.
                if (currentItem < (pager?.adapter as? WordReciteBaseAdapter)?.data!!.size - 1) {
                    StudyDialogs.showExitDialog(activity = this@WordReciteBaseActivity,
                        action = {
                            run {
                                runCatching {
                                    PaxPrefs.updateWordLearnProgress(modeName, wordbookId)
                                    super.onBackPressed()
                                }
                            }
                        })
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
        AudioCacheManager.mediaPlayer?.stop()
        // This runs only for a positive book id. The record is named after the last newly studied
        // word, or gets an empty name when there is none, and it stores the group position, saved
        // sort and group size beside it.
        if (wordbookId > 0) {
            ServiceController.saveRecentRecord(
                RecentRecord(
                    type = PaxFileType.WORDBOOK.requestType,
                    name = if (studiedWords.isEmpty()) "" else studiedWords.last().toString().trim(),
                    wordBookId = wordbookId.toString(),
                    extraInfo = hashMapOf(
                        "wordbook_id" to wordbookId.toString(),
                        "current_group" to currentRecitePos.toString(),
                        "sort" to PaxPrefs.getWordReciteSort(wordbookId).toString(),
                        "group_size" to DefaultWordBooks.getGroupSize().toString()
                    )
                )
            )
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AudioCacheManager.mediaPlayer?.stop()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 0) {
            // Only the four listed subclasses have a study type; any other subclass gets an empty
            // string and reports nothing. GlobalScope means the report is not cancelled with this
            // screen.
            val studyTypeStr = when (this) {
                is WordCardActivity -> "word_card"
                is WordExampleSentenceActivity -> "word_example_sentence"
                is WordSpellActivity -> "word_spell"
                is WordMultipleChoicesActivity -> "word_multiple_choices"
                else -> ""
            }
            if (!studyTypeStr.isNullOrBlank()) {
                runCatching {
                    GlobalScope.launch {
                        studyDurationEvent(
                            duration = duration, type = studyTypeStr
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

    override fun initView() {
        window.statusBarColor = d_2.h(this, R.attr.contentBackgroundColor)
        currentRecitePos = intent.getIntExtra("current_recite_pos", -1)
    }

    /** How many words were studied in this session. */
    fun getStudiedCount(): Int = studiedWords.size

    fun isFlagOn(): Boolean {
        return lazyFlag.value
    }

    abstract fun reloadWords()
}
