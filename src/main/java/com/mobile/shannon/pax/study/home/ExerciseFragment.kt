package com.mobile.shannon.pax.study.home

import android.content.Intent
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.media.audioplay.ListeningResourcePlayActivity
import com.mobile.shannon.pax.study.examination.ExamSelectActivity
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Study > Exercises: the translation exercise, the translation exams, then the listening resources
 * the user put on the study board (module 3, named as the exercise index's listen list names them)
 * and the row that adds one. The exam choices open as ExerciseClickListener's cases 0 and 4 open them;
 * a listening resource opens its player.
 */
class ExerciseFragment : StudyBoardFragment() {

    companion object {
        /** A listening resource's row (ExerciseResultCallback hands its adapter's taps here): its player. */
        fun onExamTypeSelected(fragment: ExerciseFragment, entity: ExamTypeEntity) {
            val activity = fragment.requireActivity()
            activity.startActivity(Intent(activity, ListeningResourcePlayActivity::class.java).apply {
                putExtra("tag", entity.tag)
                putExtra("title", entity.title ?: entity.name)
            })
        }
    }

    override fun rows(collection: ExerciseCollection, board: List<StudyBoardItem>): List<Pair<String, (() -> Unit)?>> {
        val listening = board.filter { it.module == 3 }.mapNotNull { item -> collection.listen.find { it.tag == item.tag } }
        val translation: () -> Unit = { startActivity(Intent(requireActivity(), TranslationExerciseActivity::class.java)) }
        val translateExam: () -> Unit = { openExamSelect("TranslateExam") }
        val addListening: () -> Unit = { openExamSelect("Listening") }
        return listOf(getString(R.string.translation_exercise) to translation, getString(R.string.translate_exam) to translateExam) +
            listening.map { (it.title ?: it.name ?: "") to { onExamTypeSelected(this, it) } } + listOf("+ " + getString(R.string.listening_resources) to addListening)
    }

    private fun openExamSelect(type: String) {
        val activity = requireActivity()
        activity.startActivity(Intent(activity, ExamSelectActivity::class.java).putExtra("type", type))
    }

    /** A listening resource chosen in ExamSelectActivity is put on the board. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExerciseListChangeEvent(event: ExerciseListChangeEvent) {
        if (event.type == "listen_exercise" && event.action == "add") launch {
            StudyDataRepository.addStudyBoardRecord("listen", event.tag) { initView() }
        }
    }
}
