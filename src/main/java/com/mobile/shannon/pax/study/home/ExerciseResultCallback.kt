/*
 * Handles an untyped result by the action code fixed at construction. Most codes only refresh the
 * fragment through its static update helpers, and codes 2, 6 and 7 first close the loading dialog.
 * Code 8 filters a list of board items down to module 3 and shows them in the completed section.
 * Code 9 builds the listening row from the repository's board items and exercise collection, and
 * hands its adapter a callback with code 10. Every other code, 10 included, treats the result as
 * an ExamTypeEntity and passes it to onExamTypeSelected.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.study.exercise.CompletedExerciseAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class ExerciseResultCallback(
    private val fragment: ExerciseFragment,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * Codes 0 to 7 ignore res. Code 8 and the default branch cast it, so a result of another type
     * throws at the cast.
     */
    override fun invoke(res: Any?) {
        when (action) {
            0 -> {
                ExerciseFragment.updateBoardItems(fragment)
            }
            1 -> {
                ExerciseFragment.updateListeningItems(fragment)
            }
            2 -> {
                // Unlike codes 0, 3 and 5, this code closes the loading dialog before refreshing.
                DialogHelper.dismissLoading()
                ExerciseFragment.updateBoardItems(fragment)
            }
            3 -> {
                ExerciseFragment.updateBoardItems(fragment)
            }
            4 -> {
                ExerciseFragment.updateListeningItems(fragment)
            }
            5 -> {
                ExerciseFragment.updateBoardItems(fragment)
            }
            6 -> {
                DialogHelper.dismissLoading()
                ExerciseFragment.updateBoardItems(fragment)
            }
            7 -> {
                DialogHelper.dismissLoading()
                ExerciseFragment.updateBoardItems(fragment)
            }
            8 -> {
                // Example: items with modules 3, 1 and 3 keep two, and the title shows the
                // completed string followed by "（2）".
                val reading = ArrayList<StudyBoardItem>()
                for (item in res as List<StudyBoardItem>) {
                    if (item.module == 3) {
                        reading.add(item)
                    }
                }
                if (reading.isEmpty()) {
                    fragment.binding!!.completedLayout.setGoneIf(true)
                } else {
                    fragment.binding!!.completedLayout.setVisibleIf(true)
                    fragment.binding!!.completedTitle.text =
                        fragment.getString(R.string.already_completed) + "（${reading.size}" + "）"
                    // The adapter is created and bound on the first non-empty result, and later
                    // results reuse it through setNewData. An empty result only hides the layout
                    // and leaves the adapter's old data in place.
                    if (fragment.completedAdapter == null) {
                        fragment.completedAdapter = CompletedExerciseAdapter(reading, 1).apply {
                            setOnItemClickListener(ExerciseItemClickListener(fragment, this))
                            setOnItemLongClickListener(ExerciseItemClickListener(fragment, this))
                        }
                        fragment.binding!!.completedList.adapter = fragment.completedAdapter
                    } else {
                        fragment.completedAdapter!!.setNewData(reading)
                    }
                }
            }
            9 -> {
                val listening = ArrayList<ExamTypeEntity>()
                // If studyBoardItems or exerciseCollection is null, the list stays empty and the
                // empty view shows. For each module-3 item, the first listen entry with the same
                // tag is added. Items with no match are skipped, so the order follows the board
                // items.
                StudyDataRepository.studyBoardItems?.let {
                    for (item in it) {
                        if (item.module == 3) {
                            StudyDataRepository.exerciseCollection?.listen?.find { it.tag == item.tag }?.let {
                                listening.add(it)
                            }
                        }
                    }
                }
                if (listening.isEmpty()) {
                    fragment.binding!!.listeningList.setGoneIf(true)
                    fragment.binding!!.listeningEmptyView.setVisibleIf(true)
                } else {
                    fragment.binding!!.listeningList.setVisibleIf(true)
                    fragment.binding!!.listeningEmptyView.setGoneIf(true)
                    // The "add_frame" entry is appended last, and only when at least one real
                    // entry exists. With no entries the empty view shows instead of a lone add
                    // tile.
                    listening.add(ExamTypeEntity(tag = "add_frame"))
                    if (fragment.listeningAdapter == null) {
                        fragment.listeningAdapter =
                            ListeningResourceHorizontalAdapter(R.layout.item_listening_res_horizontal_list, listening).apply {
                                // Code 10 has no case of its own, so results from this adapter
                                // reach onExamTypeSelected.
                                callback = ExerciseResultCallback(fragment, 10)
                                setOnItemClickListener(ExerciseItemLongClickListener(this, fragment))
                                setOnItemLongClickListener(ExerciseItemLongClickListener(fragment, this))
                            }
                        fragment.binding!!.listeningList.adapter = fragment.listeningAdapter
                    } else {
                        fragment.listeningAdapter!!.setNewData(listening)
                    }
                }
            }
            else -> ExerciseFragment.onExamTypeSelected(fragment, res as ExamTypeEntity)
        }
    }

}
