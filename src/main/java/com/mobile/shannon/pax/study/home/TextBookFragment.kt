package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.StudyBoardItem

/** Study > Textbooks: the textbooks of the exercise index that the user put on the study board. */
class TextBookFragment : StudyBoardFragment() {

    override fun rows(collection: ExerciseCollection, board: List<StudyBoardItem>) =
        board.mapNotNull { item -> collection.textbooks.find { it.id() == item.tag } }.map { it.title() to null }
}
