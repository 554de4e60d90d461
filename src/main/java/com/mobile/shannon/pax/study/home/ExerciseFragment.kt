package com.mobile.shannon.pax.study.home

import android.content.Intent
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseActivity

/**
 * Study > Exercises: the translation exercise, then the listening resources the user put on the
 * study board (module 3, named as the exercise index's listen list names them).
 */
class ExerciseFragment : StudyBoardFragment() {

    override fun rows(collection: ExerciseCollection, board: List<StudyBoardItem>): List<Pair<String, (() -> Unit)?>> {
        val listening = board.filter { it.module == 3 }.mapNotNull { item -> collection.listen.find { it.tag == item.tag } }
        val translation: () -> Unit = { startActivity(Intent(requireActivity(), TranslationExerciseActivity::class.java)) }
        return listOf(getString(R.string.translation_exercise) to translation) + listening.map { (it.title ?: it.name ?: "") to null }
    }
}
