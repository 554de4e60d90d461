package com.mobile.shannon.pax.study.exercise

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.exam.StudyBoardItem

/**
 * The board items marked completed, a name a row: kind 1 names listening resources as the exercise
 * index's listen list does, kind 4 word books by their names; an item it does not name shows its tag.
 */
class CompletedExerciseAdapter(data: List<StudyBoardItem>?, val kind: Int) :
    BaseQuickAdapter<StudyBoardItem, BaseViewHolder>(R.layout.item_simple_text_list, data) {
    override fun convert(helper: BaseViewHolder, item: StudyBoardItem) {
        val listening = if (kind == 1) StudyDataRepository.exerciseCollection?.listen?.find { it.tag == item.tag } else null
        val book = if (kind == 4) PaxDatabaseHolder.findWordListInfo(item.tag?.toIntOrNull()) else null
        helper.setText(R.id.mTv, listening?.title ?: listening?.name ?: book?.showName ?: item.tag)
    }
}
