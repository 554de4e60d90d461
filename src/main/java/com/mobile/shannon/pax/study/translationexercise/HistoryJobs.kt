package com.mobile.shannon.pax.study.translationexercise

import kotlinx.coroutines.launch

/**
 * The history's load (HistoryLoadJob, not in the sources): the user's saved answers of the tag
 * filter in the exercise language (GET translation_exercise/answer_records, through fetchExercise),
 * newest first; the spinner stops when the request is done.
 */
suspend fun TranslationExerciseHistoryActivity.loadHistory() {
    fetchExercise()
    binding.mSwipeRefreshLayout.isRefreshing = false
}

/** The history's clear (HistoryClearJob, not in the sources): deletes all the user's answers, then loads again. */
suspend fun TranslationExerciseHistoryActivity.clearHistory() = reloadExerciseData()

/** The history's answers as a store document (POST translation_exercise/answers_to_doc). */
fun TranslationExerciseHistoryActivity.exportAnswers() = launch { loadActivityData() }
