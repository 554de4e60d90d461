/*
 * Collects the missed questions from (index, indicator) answer pairs, saves them with
 * updateWordBookList, and in that call's callback posts a MistakeChangeEvent, which
 * MistakeExamListActivity uses to update its count.
 */
package com.mobile.shannon.pax.study.examination.listening

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.event.MistakeChangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * 根据答题结果整理题目列表并提交。
 */
internal suspend fun ListeningActivity.markMistakes(answers: List<Pair<Int, String>>) {
    val selectedList = mutableListOf<Any>()
    // VIP users: any answer not marked right counts, and the word at that index is stored;
    // runCatching skips a null wordList or an out-of-range index.
    if (isVip) {
        answers.forEach {
            runCatching {
                if (it.second != "QUESTION_INDICATOR_RIGHT") {
                    selectedList.add(wordList!![it.first])
                }
            }
        }
    } else {
        // Others: only answers marked error count, and the index itself is stored, e.g.
        // [(0,right),(2,error)] gives [2].
        answers.filter { it.second == "QUESTION_INDICATOR_ERROR" }.forEach {
            selectedList.add(it.first)
        }
    }
    ExamApiProvider.updateWordBookList(
        sourceName,
        selectedList
    ) {
        // read/bookread/BookReadLambda's case 15: the mistakes are announced.
        EventBus.getDefault().post(MistakeChangeEvent(examType(), selectedList, examInfo.id))
    }
}
