/*
 * Feeds the translation history list: ExerciseCallback creates it from the fetched records,
 * attaches the tap and long-press handlers, and later swaps in new records, while convert fills
 * each row's two text views.
 */
package com.mobile.shannon.pax.study.translationexercise

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord

/** The saved translation answers: the exercise's title above the answer. */
class TranslationExerciseHistoryAdapter(data: List<TranslationExerciseRecord>) :
    BaseQuickAdapter<TranslationExerciseRecord, BaseViewHolder>(R.layout.item_translation_exercise_history, data) {
    /**
     * A null item, or a record without an exercise, passes null to setText, so that row's text
     * view shows nothing instead of throwing.
     */
    override fun convert(helper: BaseViewHolder, item: TranslationExerciseRecord?) {
        helper.setText(R.id.mTitleTv, item?.exercise?.title)
        helper.setText(R.id.mContentTv, item?.answer)
    }
}
