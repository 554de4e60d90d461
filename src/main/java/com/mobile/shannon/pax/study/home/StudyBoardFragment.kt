package com.mobile.shannon.pax.study.home

import android.widget.LinearLayout
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.study.showRows
import kotlinx.coroutines.launch

/** A Study sub-tab listing rows made from the exercise index and the user's study board. */
abstract class StudyBoardFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_study_home

    override fun initData() {
        launch {
            StudyDataRepository.fetchExerciseCollection(null)
            StudyDataRepository.loadStudyBoardItems { initView() }
        }
    }

    override fun initView() {
        val list = view?.findViewById<LinearLayout>(R.id.listLayout) ?: return
        list.showRows(rows(StudyDataRepository.exerciseCollection ?: ExerciseCollection(), StudyDataRepository.studyBoardItems.orEmpty()))
    }

    /** The rows' texts, each with its tap action or null. */
    abstract fun rows(collection: ExerciseCollection, board: List<StudyBoardItem>): List<Pair<String, (() -> Unit)?>>
}
