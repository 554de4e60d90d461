/*
 * Handles taps and long presses on a CompletedExerciseAdapter's rows, reading each row by position
 * from the adapter given to the constructor rather than from the one the library passes in.
 */
package com.mobile.shannon.pax.study.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.study.exercise.CompletedExerciseAdapter

/**
 * The completed listening resources' rows: a tap opens the resource's player; a long press offers
 * to put it back in progress (ExerciseFragment.loadByTag with false).
 */
class ExerciseItemClickListener(private val fragment: ExerciseFragment, private val adapter: CompletedExerciseAdapter) :
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    override fun onItemClick(adapter2: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row's tag is looked up among the exercise collection's listen resources; if the
        // collection is not loaded or holds no such tag, the tap does nothing.
        val tag = adapter.data[position].tag
        StudyDataRepository.exerciseCollection?.listen?.find { it.tag == tag }?.let { ExerciseFragment.onExamTypeSelected(fragment, it) }
    }

    override fun onItemLongClick(adapter2: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val item = adapter.data[position]
        DiscoverTagController.showOptionsDialog(fragment.requireActivity(), listOf(fragment.getString(R.string.mark_uncompleted)), null,
            fragment.getString(R.string.please_select)) { _, _ -> fragment.loadByTag(item.tag, false) }
        // Returning true consumes the long press, so no plain click follows it.
        return true
    }
}
