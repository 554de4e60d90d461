/*
 * Saves the questions marked on answer reveal as the exam's mistakes: a coroutine turns the marker
 * pairs into question numbers, passes them with the exam id to setExamMistakes, and that call's
 * callback posts a MistakeChangeEvent with the same list.
 */
package com.mobile.shannon.pax.study.examination.multiplechoice

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.event.MistakeChangeEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

/**
 * 收集标记的题目
 * @param markedList Pair<题目序号，标记类型>
 */
internal fun MultipleChoiceActivity.collectMarkedQuestions(markedList: List<Pair<Int, String>>) {
    launch {
        val list = if (isSubsetMode()) {
            ArrayList<Int>().apply {
                markedList.forEach {
                    try {
                        if (it.second != "QUESTION_INDICATOR_RIGHT") {
                            // Adapter positions map back through wordList to source numbers, e.g.
                            // position 1 with wordList [4, 0] gives 0; any non-right marker counts
                            // here.
                            add(wordList!![it.first])
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        } else {
            markedList.filter { it.second == "QUESTION_INDICATOR_ERROR" }.map { it.first }
        }
        ExamApiProvider.setExamMistakes(examInfo.id, list) {
            // read/bookread/BookReadLambda's case 16: the mistakes are announced.
            EventBus.getDefault().post(MistakeChangeEvent(examType(), list, examInfo.id))
        }
    }
}
