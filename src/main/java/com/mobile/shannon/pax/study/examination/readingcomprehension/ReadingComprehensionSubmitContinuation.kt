/*
 * Turns the pager's (position, indicator type) records into a list of question indices and passes
 * it to setExamMistakes under the read id. Its completion lambda posts a MistakeChangeEvent
 * carrying the same list. VIP and non-VIP records are mapped differently, because VIP questions
 * are a subset picked through wordList.
 */
package com.mobile.shannon.pax.study.examination.readingcomprehension

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.event.MistakeChangeEvent
import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.CoroutineScope

/**
 * Submits the questions that were not answered correctly.
 */
class ReadingComprehensionSubmitContinuation(
    val activity: ReadingComprehensionActivity,
    val selectUserInputRecordList: List<Pair<Int, String>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val arrayList: List<Int>
        if (activity.isVip) {
            val list = ArrayList<Int>()
            for (pair in selectUserInputRecordList) {
                try {
                    // For VIP users, any record not marked RIGHT counts, including unmarked ones.
                    // Its position is mapped back through wordList to the original question index:
                    // position 1 with wordList [2, 0] gives 0. A position outside wordList is
                    // skipped.
                    if (pair.second != "QUESTION_INDICATOR_RIGHT") {
                        val wordList = activity.wordList
                        list.add(wordList!![pair.first])
                    }
                } catch (unused: Throwable) {
                }
            }
            arrayList = list
        } else {
            // Non-VIP users count only ERROR records, and each position is used as the index
            // unchanged.
            arrayList = selectUserInputRecordList
                .filter { it.second == "QUESTION_INDICATOR_ERROR" }
                .map { it.first }
        }
        // read/bookread/BookReadLambda's case 18: the mistakes are announced.
        ExamApiProvider.setExamMistakes(activity.getReadId(), arrayList) {
            EventBus.getDefault().post(MistakeChangeEvent(activity.examType(), arrayList, activity.getReadId()))
        }
    }
}
