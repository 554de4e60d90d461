package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.exam.MasteredWordsRequest
import api.ApiConfig
import api.PaxApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import com.mobile.shannon.pax.entity.exam.SetExamCompletedRequest
import com.mobile.shannon.pax.entity.exam.SetMistakeRequest
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.entity.exam.StudyReminder
import com.mobile.shannon.pax.entity.event.LearningTargetChangeEvent
import com.mobile.shannon.pax.entity.event.SetStudyRemindTimeEvent
import com.mobile.shannon.pax.entity.study.SortLearningTargetRequest
import com.mobile.shannon.pax.entity.study.LearningTarget
import com.mobile.shannon.pax.entity.study.SaveMyWritingExerciseAnswerRequest
import com.mobile.shannon.pax.entity.study.TranslationExercise
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord
import com.mobile.shannon.pax.entity.study.WritingExercise
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse
import com.mobile.shannon.pax.entity.word.CustomWordBook
import com.mobile.shannon.pax.entity.word.CustomWordBookResponse
import org.greenrobot.eventbus.EventBus

/**
 * The study area's data from the server, kept here once loaded (callers also name it
 * ExamApiProvider): the exercise index, the learning targets, the user's custom word books, the study board (in progress) and the review board (complete); a random
 * translation exercise is only handed on. Each callback runs only on success.
 */
object StudyDataRepository : PaxRequestHelper(), ExamApiProvider {
    val dataStore: PaxApi by lazy { ApiConfig.container.create(PaxApi::class.java) }

    var exerciseCollection: ExerciseCollection? = null
    var customWordBooks: List<CustomWordBook> = emptyList()
    var studyBoardItems: List<StudyBoardItem>? = null
    var reviewBoardItems: List<StudyBoardItem>? = null
    var learningTargets: List<LearningTarget> = emptyList()
    /** The word books open to learning by example sentence (ids). */
    var exampleSentenceWordBooks: List<Int> = emptyList()

    /** The exam DAO (InsertExamEntity's name for StudyController.studyDao). */
    fun getStudyDao() = StudyController.studyDao

    suspend fun fetchLearningTargets(callback: ((List<LearningTarget>) -> Unit)?) =
        handleApiCall(false) { dataStore.getLearningTargets() }.also {
            if (it is SuccessResult) {
                learningTargets = it.data
                callback?.invoke(it.data)
            }
        }

    /**
     * The study settings (the learning targets), kept and handed on (the Words sub-tab's
     * WordFragmentLoader); changeLearningTarget (TextBookLoader) reads them again after a change.
     */
    suspend fun fetchSettings(callback: ((List<LearningTarget>) -> Unit)?) = fetchLearningTargets(callback)
    override suspend fun changeLearningTarget(callback: ((List<LearningTarget>) -> Unit)?) = fetchLearningTargets(callback)

    /** The study home's boards: the study board (in progress), then the review board (complete), handed on (WordFragmentReloader). */
    override suspend fun fetchStudyHomeData(callback: ((List<StudyBoardItem>) -> Unit)?) =
        loadStudyBoardItems(null).also { loadReviewBoardItems(callback) }

    suspend fun loadExampleSentenceWordBooks() =
        handleApiCall(false) { dataStore.getExampleSentenceOpenWordBooks() }.also {
            if (it is SuccessResult) exampleSentenceWordBooks = it.data.wordbooks
        }

    /** The word-recite ranking and the user's place in it (the ranking screen's load). */
    suspend fun fetchWordReciteRank(callback: (WordReciteRankResponse) -> Unit) =
        handleApiCall(true) { dataStore.getWordReciteRank() }.also { if (it is SuccessResult) callback(it.data) }

    suspend fun fetchExerciseCollection(callback: ((ExerciseCollection) -> Unit)?) =
        handleApiCall(false) { dataStore.getLearningIndex() }.also {
            if (it is SuccessResult) {
                exerciseCollection = it.data
                callback?.invoke(it.data)
            }
        }

    /** needAlert shows the error to the user. */
    suspend fun syncCustomWordBooks(needAlert: Boolean, callback: (() -> Unit)?) =
        handleApiCall(needAlert) { dataStore.getVocabBookList() }.also {
            if (it is SuccessResult) {
                customWordBooks = it.data.list ?: emptyList()
                callback?.invoke()
            }
        }

    /** One of the user's word books, with its words. */
    suspend fun fetchCustomWordBookById(id: Int, callback: (CustomWordBook) -> Unit) =
        handleApiCall(true) { dataStore.getVocabBook(id) }.also { if (it is SuccessResult) callback(it.data) }

    /** Adds a word book of the user's; the user's books come back and are kept. */
    suspend fun createCustomWordBook(name: String, desc: String, words: List<String>, callback: (CustomWordBookResponse) -> Unit) =
        handleApiCall(true) { dataStore.addVocabBook(CustomWordBook(null, name, desc, words.size.toLong(), words)) }.also {
            if (it is SuccessResult) {
                customWordBooks = it.data.list ?: emptyList()
                callback(it.data)
            }
        }

    /** Saves the user's word book id with this name, description and words. */
    suspend fun saveCustomWordBookWords(id: Int, name: String, desc: String, words: List<String>, callback: (CustomWordBookResponse) -> Unit) =
        handleApiCall(true) { dataStore.updateVocabBook(CustomWordBook(id, name, desc, words.size.toLong(), words)) }.also {
            if (it is SuccessResult) {
                customWordBooks = it.data.list ?: emptyList()
                callback(it.data)
            }
        }

    /**
     * Removes the user's word book id (its book menu's delete, DELETE learning/vocab_book, the
     * first-commit loadItemById); the books left come back and are kept.
     */
    suspend fun refreshWordBook(id: Int, callback: ((CustomWordBookResponse) -> Unit)?) =
        handleApiCall(true) { loadItemById(id) }.also {
            if (it is SuccessResult) {
                customWordBooks = it.data.list ?: emptyList()
                callback?.invoke(it.data)
            }
        }

    suspend fun loadStudyBoardItems(callback: ((List<StudyBoardItem>) -> Unit)?) =
        handleApiCall(false) { dataStore.getStudyBoardRecords() }.also {
            if (it is SuccessResult) {
                studyBoardItems = it.data
                callback?.invoke(it.data)
            }
        }

    /** Whether the study board (in progress) or the review board (complete) holds this tag. */
    fun containsStudyBoardTag(tag: String) = studyBoardItems.orEmpty().any { it.tag == tag }
    fun containsReviewBoardTag(tag: String) = reviewBoardItems.orEmpty().any { it.tag == tag }

    /** The word book selection lists the user's own word books. */
    val showCustomEntry = true

    /** Puts an item on the user's study board (type "word": a word book, tag its id), then reloads the board. */
    suspend fun addStudyBoardRecord(type: String, tag: String, callback: (() -> Unit)?) =
        handleApiCall(true) { studyBoardRequestJob(type, tag) }.also {
            if (it is SuccessResult) loadStudyBoardItems { callback?.invoke() }
        }

    /** Moves the board's item (type, tag) to the front (the long-press menu's first entry), then reloads the board. */
    suspend fun fetchStudyBoardFromServer(type: String, tag: String, callback: ((List<StudyBoardItem>) -> Unit)?) =
        handleApiCall(true) { dataStore.setBoardTop(type, tag) }.also { if (it is SuccessResult) loadStudyBoardItems(callback) }

    /** Takes the item (type, tag) off the board (the menu's remove), then reloads the board. */
    suspend fun fetchStudyBoardTags(type: String, tag: String, callback: ((List<StudyBoardItem>) -> Unit)?) =
        handleApiCall(true) { deleteStudyBoard(type, tag) }.also { if (it is SuccessResult) loadStudyBoardItems(callback) }

    /** Marks the item (type, tag) complete or back in progress, then reloads the review board and the board. */
    suspend fun setStudyBoardComplete(type: String, tag: String, complete: Boolean, callback: ((List<StudyBoardItem>) -> Unit)?) =
        handleApiCall(true) { dataStore.setBoardComplete(type, tag, complete) }.also {
            if (it is SuccessResult) {
                loadReviewBoardItems(null)
                loadStudyBoardItems(callback)
            }
        }

    /** Marks the words mastered (dismissed from study): kept here at once, then sent. */
    suspend fun removeStudyRecords(words: List<String>) =
        handleApiCall(false) { WordRepository.masterWords(ArrayList(words)); dataStore.addDismissedWords(MasteredWordsRequest(words)) }

    /** Puts the words back into study (not mastered): kept here at once, then sent. */
    suspend fun syncWordBookRecords(words: List<String>) =
        handleApiCall(false) { WordRepository.unmasterWords(words); dataStore.deleteDismissedWords(MasteredWordsRequest(words)) }

    suspend fun loadReviewBoardItems(callback: ((List<StudyBoardItem>) -> Unit)?) =
        handleApiCall(false) { dataStore.getStudyBoardRecordsByStatus("complete") }.also {
            if (it is SuccessResult) {
                reviewBoardItems = it.data
                callback?.invoke(it.data)
            }
        }

    /** A random translation exercise with this tag ("ALL": any); a failure shows its message. */
    suspend fun fetchRandomTranslationExercise(tag: String, callback: (TranslationExercise) -> Unit) =
        handleApiCall(true, FetchWordsByTag(tag)).also {
            if (it is SuccessResult) {
                callback(it.data)
            }
        }

    /** The name the translation history's frames reach this object by (ExamApiProvider.instance). */
    val instance get() = this

    /** The translation history: the user's answers of a tag ("ALL": any) in an exercise language, newest first. */
    suspend fun submitTranslationExercise(language: String?, tag: String?, callback: (List<TranslationExerciseRecord>) -> Unit) =
        handleApiCall(true) { dataStore.getTranslationAnswerRecords(tag, language) }.also { if (it is SuccessResult) callback(it.data) }

    /** The user's answer to exercise id in that exercise language. */
    suspend fun fetchTranslationExerciseById(id: Int, language: String?, callback: (TranslationExerciseRecord) -> Unit) =
        handleApiCall(true) { dataStore.getTranslationAnswerRecord(id, language) }.also { if (it is SuccessResult) callback(it.data) }

    /** All the user's translation answers as a store document. */
    suspend fun fetchTranslationExercise(callback: (Any) -> Unit) =
        handleApiCall(true) { dataStore.exportTranslationAnswersToDoc() }.also { if (it is SuccessResult) callback(it.data) }

    /** Deletes all the user's translation answers. */
    suspend fun fetchTranslationExerciseData(callback: (Any) -> Unit) =
        handleApiCall(true) { dataStore.deleteAllTranslationAnswerRecords() }.also { if (it is SuccessResult) callback(it.data) }

    /** A random writing subject with this tag (null: any). */
    suspend fun fetchWritingExercise(tag: String?, callback: (WritingExercise) -> Unit) =
        handleApiCall(true) { dataStore.getRandomWritingSubject(tag) }.also { if (it is SuccessResult) callback(it.data) }

    /** Saves the essay as the user's answer to writing subject id, with the seconds spent on it. */
    suspend fun submitWritingExercise(id: Int, answer: String, time: Int, callback: () -> Unit) =
        handleApiCall(true) { dataStore.submitWritingAnswer(SaveMyWritingExerciseAnswerRequest(id, answer, time)) }.also {
            if (it is SuccessResult) callback()
        }

    /** The exam or listening item id (english_exam/find) as ExamInfo; type is the mark's discover type. */
    suspend fun fetchWordBookInfo(id: String?, @Suppress("UNUSED_PARAMETER") type: String?, callback: (Any?) -> Unit) =
        handleApiCall(true) { dataStore.getExamInfo(id) }.also {
            if (it is SuccessResult) callback(it.data)
        }

    /** A page of the exams of this tag (start: the offset), newest first. */
    suspend fun fetchExamList(tag: String?, start: Int, limit: Int, callback: (List<ExamInfo>) -> Unit) =
        handleApiCall(true) { dataStore.getExamList(tag, start, limit, null, null) }.also {
            if (it is SuccessResult) callback(it.data)
        }

    /** A page of the items of a listening resource (its tag), newest first. */
    suspend fun fetchListeningList(tag: String?, start: Int, limit: Int, callback: (List<ExamInfo>) -> Unit) =
        handleApiCall(true) { dataStore.getListeningExamsByTag(tag, start, limit, null, null) }.also {
            if (it is SuccessResult) callback(it.data)
        }

    /** The listening paper of the item (id: its audio and transcript), with the item's info on it. */
    suspend fun fetchListeningExam(id: String, examInfo: ExamInfo, callback: (ListeningEntity) -> Unit) =
        handleApiCall(true) { dataStore.getListeningExam(id) }.also {
            if (it is SuccessResult) callback(it.data.apply { this.examInfo = examInfo })
            // The paper is kept on the device (the cached exams).
            if (it is SuccessResult) insertExamEntityCoroutine(it.data)
        }

    /** The multiple-choice paper of the exam, with the exam's info on it. */
    suspend fun fetchMultipleChoiceExam(examInfo: ExamInfo, callback: (MultipleChoiceEntity) -> Unit) =
        handleApiCall(true) { dataStore.getMultipleChoiceExam(examInfo.id) }.also {
            if (it is SuccessResult) callback(it.data.apply { this.examInfo = examInfo })
            // The paper is kept on the device (the cached exams).
            if (it is SuccessResult) insertExamEntityCoroutine(it.data)
        }

    /** The cloze paper of the exam (banked or one set of choices a blank), with the exam's info. */
    suspend fun fetchClozeExam(examInfo: ExamInfo, callback: (ClozeEntity) -> Unit) =
        handleApiCall(true) { dataStore.getClozeExam(examInfo.id) }.also {
            if (it is SuccessResult) callback(it.data.apply { this.examInfo = examInfo })
            // The paper is kept on the device (the cached exams).
            if (it is SuccessResult) insertExamEntityCoroutine(it.data)
        }

    /** The reading paper of the exam (id), with the exam's info on it. */
    suspend fun fetchReadingExam(id: String, examInfo: ExamInfo, callback: (ReadingComprehensionEntity) -> Unit) =
        handleApiCall(true) { dataStore.getReadingComprehensionExam(id) }.also {
            if (it is SuccessResult) callback(it.data.apply { this.examInfo = examInfo })
            // The paper is kept on the device (the cached exams).
            if (it is SuccessResult) insertExamEntityCoroutine(it.data)
        }

    /** The translation paper of the exam (source: where it was opened from, not needed to fetch it). */
    suspend fun fetchTranslationExam(source: String, examInfo: ExamInfo, callback: (TranslateExamEntity) -> Unit) =
        handleApiCall(true) { dataStore.getTranslateExam(examInfo.id) }.also {
            if (it is SuccessResult) callback(it.data.apply { this.examInfo = examInfo })
            if (it is SuccessResult) insertExamEntityCoroutine(it.data)
        }

    /** Sends the exam's mistakes as they are now (question numbers; empty: none left). */
    suspend fun setExamMistakes(id: String, mistakes: List<Int>, callback: () -> Unit) =
        handleApiCall(true) { dataStore.setExamMistake(SetMistakeRequest(id, mistakes)) }.also {
            if (it is SuccessResult) callback()
        }

    /** Sends a listening exam's mistakes (question numbers), as setExamMistakes. */
    suspend fun updateWordBookList(id: String, mistakes: List<Any>, callback: () -> Unit) =
        setExamMistakes(id, mistakes.filterIsInstance<Int>(), callback)
    /** The daily study reminder as last loaded or set. */
    var studyReminder: StudyReminder? = null
    /** Whether the reminder is on (as last loaded or set). */
    var hasPendingSync = false

    suspend fun getStudyReminder(callback: ((StudyReminder) -> Unit)?) =
        handleApiCall(false) { dataStore.getStudyReminder() }.also {
            if (it is SuccessResult) {
                studyReminder = it.data
                hasPendingSync = it.data.switch == true
                callback?.invoke(it.data)
            }
        }

    /** The reminder's time as "HH:mm" ("--:--" while none is set). */
    fun formatReminderTime(): String {
        val reminder = studyReminder
        if (reminder?.hour == null || reminder.minute == null) return "--:--"
        return String.format("%02d:%02d", reminder.hour, reminder.minute)
    }

    /** Sets the reminder's time and/or switch (null: unchanged); a new time is announced. */
    suspend fun updateStudyReminder(hour: Int? = null, minute: Int? = null, isAlarmEnable: Boolean? = null) =
        handleApiCall(true) { dataStore.setStudyReminder(hour, minute, isAlarmEnable) }.also {
            if (it is SuccessResult) {
                val old = studyReminder
                studyReminder = StudyReminder(isAlarmEnable ?: old?.switch, hour ?: old?.hour, minute ?: old?.minute)
                hasPendingSync = studyReminder?.switch == true
                if (hour != null) EventBus.getDefault().post(SetStudyRemindTimeEvent())
            }
        }

    /** Sets one target's value and/or activity (action "add", "update", "delete"); the targets come back. */
    suspend fun updateLearningTarget(key: String, value: Int?, action: String) =
        handleApiCall(true) { dataStore.setLearningTarget(key, value, action) }.also {
            if (it is SuccessResult) {
                learningTargets = it.data
                EventBus.getDefault().post(LearningTargetChangeEvent())
            }
        }

    /** Saves the active targets' order (their keys). */
    suspend fun updateLearningTargets(keys: List<String?>) =
        handleApiCall(true) { dataStore.sortLearningTargets(SortLearningTargetRequest(keys)) }.also {
            if (it is SuccessResult) {
                learningTargets = it.data
                EventBus.getDefault().post(LearningTargetChangeEvent())
            }
        }

    suspend fun reorderLearningTargets(keys: List<String?>) = updateLearningTargets(keys)
    /** The exams with mistakes left whose titles hold search (null: all), newest first. */
    suspend fun fetchExamMistakeList(search: String?, callback: (List<ExamInfo>) -> Unit) =
        handleApiCall(true) { dataStore.getExamMistakeList(search, 0, 100) }.also {
            if (it is SuccessResult) callback(it.data)
        }
    /** Marks the exam (of tag) completed or not; callback runs on success. */
    suspend fun completeExam(id: String, tag: String?, isCompleted: Boolean, callback: (() -> Unit)?) =
        handleApiCall(true) { dataStore.setExamCompleted(SetExamCompletedRequest(id, isCompleted)) }.also {
            if (it is SuccessResult) callback?.invoke()
        }
}
