/*
 * Binds each saved writing answer to one row of the translation-exercise history layout, with the
 * subject's title above the answer.
 */
package com.mobile.shannon.pax.study.writingexercise

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.WritingExerciseRecord

/** The saved writing answers: the subject's title above the essay. */
class WritingExerciseHistoryAdapter(data: List<WritingExerciseRecord>) :
    BaseQuickAdapter<WritingExerciseRecord, BaseViewHolder>(R.layout.item_translation_exercise_history, data) {
    override fun convert(helper: BaseViewHolder, item: WritingExerciseRecord?) {
        // A null item or subject leaves the title view blank.
        helper.setText(R.id.mTitleTv, item?.subject?.title)
        helper.setText(R.id.mContentTv, item?.answer)
    }
}
