package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.PaxApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.entity.study.LearningTarget
import com.mobile.shannon.pax.entity.study.TranslationExercise
import com.mobile.shannon.pax.entity.word.CustomWordBook

/**
 * The study area's data from the server, kept here once loaded (callers also name it
 * ExamApiProvider): the exercise index, the learning targets, the user's custom word books, the study board (in progress) and the review board (complete); a random
 * translation exercise is only handed on. Each callback runs only on success.
 */
object StudyDataRepository : PaxRequestHelper() {
    val dataStore: PaxApi by lazy { ApiConfig.container.create(PaxApi::class.java) }

    var exerciseCollection: ExerciseCollection? = null
    var customWordBooks: List<CustomWordBook> = emptyList()
    var studyBoardItems: List<StudyBoardItem>? = null
    var reviewBoardItems: List<StudyBoardItem>? = null
    var learningTargets: List<LearningTarget> = emptyList()
    /** The word books open to learning by example sentence (ids). */
    var exampleSentenceWordBooks: List<Int> = emptyList()

    suspend fun fetchLearningTargets(callback: ((List<LearningTarget>) -> Unit)?) =
        handleApiCall(false) { dataStore.getLearningTargets() }.also {
            if (it is SuccessResult) {
                learningTargets = it.data
                callback?.invoke(it.data)
            }
        }

    suspend fun loadExampleSentenceWordBooks() =
        handleApiCall(false) { dataStore.getExampleSentenceOpenWordBooks() }.also {
            if (it is SuccessResult) exampleSentenceWordBooks = it.data.wordbooks
        }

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

    suspend fun loadStudyBoardItems(callback: ((List<StudyBoardItem>) -> Unit)?) =
        handleApiCall(false) { dataStore.getStudyBoardRecords() }.also {
            if (it is SuccessResult) {
                studyBoardItems = it.data
                callback?.invoke(it.data)
            }
        }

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
}
