package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Study > Textbooks: the textbooks of the exercise index that the user put on the study board. */
class TextBookFragment : StudyBoardFragment() {

    override fun rows(collection: ExerciseCollection, board: List<StudyBoardItem>) =
        board.mapNotNull { item -> collection.textbooks.find { it.id() == item.tag } }.map { it.title() to null }

    /** A textbook chosen in TextBookSelectActivity is put on the board. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExerciseListChangeEvent(event: ExerciseListChangeEvent) {
        if (event.type == "textbook" && event.action == "add") launch { TextBookExerciseListRefresher(event) }
    }
}
