package com.mobile.shannon.pax.study.translationexercise

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import kotlinx.coroutines.launch
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.read.ReadHelper

/**
 * The history's load (HistoryLoadJob, not in the sources): the user's saved answers of the tag
 * filter in the exercise language (GET translation_exercise/answer_records), newest first; a tapped
 * one opens the exercise with it. With none, the empty view shows below the bar.
 */
suspend fun TranslationExerciseHistoryActivity.loadHistory() {
    val result = StudyDataRepository.handleApiCall(true) { StudyDataRepository.dataStore.getTranslationAnswerRecords(filter, language) }
    binding.mSwipeRefreshLayout.isRefreshing = false
    if (result !is SuccessResult) return
    val records = result.data
    adapter?.setNewData(records) ?: TranslationExerciseHistoryAdapter(records).let {
        it.setOnItemClickListener { _, _, position -> ReadHelper.openReadableFile(this, it.data[position]) }
        adapter = it
        binding.mContentList.adapter = it
    }
    val emptyView = `emptyViewLazy$delegate`.value as View
    binding.root.removeView(emptyView)
    if (records.isEmpty()) binding.root.addView(emptyView)
}

/** The history's clear (HistoryClearJob, not in the sources): deletes all the user's answers, then loads again. */
suspend fun TranslationExerciseHistoryActivity.clearHistory() {
    if (StudyDataRepository.handleApiCall(true) { StudyDataRepository.dataStore.deleteAllTranslationAnswerRecords() } is SuccessResult) {
        initData()
    }
}

/** The history's answers as a store document (POST translation_exercise/answers_to_doc). */
fun TranslationExerciseHistoryActivity.exportAnswers() = launch {
    if (StudyDataRepository.handleApiCall(true) { StudyDataRepository.dataStore.exportTranslationAnswersToDoc() } is SuccessResult) {
        SharedPrefsUtils.showToast(getString(R.string.export_success))
    }
}
