package com.mobile.shannon.pax.study.examination.listening

import com.mobile.shannon.pax.controllers.ExamApiProvider
import com.mobile.shannon.pax.read.bookread.BookReadLambda

/**
 * 根据答题结果整理题目列表并提交。
 */
 private suspend fun ListeningActivity.markMistakes(answers: List<Pair<Int, String>>) {
    val selectedList = mutableListOf<Any>()
    // VIP users collect words for every answer not marked right. Other users collect only the
    // indices of answers marked as errors.
    if (isVip()) {
        answers.forEach {
            // A null wordList or an index out of range skips that answer instead of failing.
            runCatching {
                if (it.second != "QUESTION_INDICATOR_RIGHT") {
                    selectedList.add(wordList!![it.first])
                }
            }
        }
    } else {
        answers.filter { it.second == "QUESTION_INDICATOR_ERROR" }.forEach {
            selectedList.add(it.first)
        }
    }
    ExamApiProvider.updateWordBookList(
        sourceName,
        selectedList,
        BookReadLambda(15, this, selectedList)
    )
}
