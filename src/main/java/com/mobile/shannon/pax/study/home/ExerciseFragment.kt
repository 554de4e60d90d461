package com.mobile.shannon.pax.study.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.FragmentExerciseBinding
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.media.audioplay.ListeningResourcePlayActivity
import com.mobile.shannon.pax.study.exercise.CompletedExerciseAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Study > Exercises: the translation exercise, the writing exercise and the translation exams
 * (ExerciseClickListener's cases), the listening resources the user put on the study board (module 3,
 * named as the exercise index's listen list names them; the last entry adds one) and those marked
 * completed. Its loads hand their results to ExerciseResultCallback.
 */
class ExerciseFragment : PaxBaseFragment() {

    var binding: FragmentExerciseBinding? = null
    var completedAdapter: CompletedExerciseAdapter? = null
    var listeningAdapter: ListeningResourceHorizontalAdapter? = null

    companion object {
        /** A listening resource's row (ExerciseResultCallback hands its adapter's taps here): its player. */
        fun onExamTypeSelected(fragment: ExerciseFragment, entity: ExamTypeEntity) {
            val activity = fragment.requireActivity()
            activity.startActivity(Intent(activity, ListeningResourcePlayActivity::class.java).apply {
                putExtra("tag", entity.tag)
                putExtra("title", entity.title ?: entity.name)
            })
        }

        /** The board as kept: its listening resources, then those completed. */
        fun updateBoardItems(fragment: ExerciseFragment) {
            ExerciseResultCallback(fragment, 9).invoke(null)
            updateListeningItems(fragment)
        }

        /** The listening resources of the review board (completed). */
        fun updateListeningItems(fragment: ExerciseFragment) {
            ExerciseResultCallback(fragment, 8).invoke(StudyDataRepository.reviewBoardItems.orEmpty())
        }
    }

    override fun getLayoutId() = R.layout.fragment_exercise

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentExerciseBinding.inflate(inflater, container, false).also { binding = it }

    override fun initData() {
        launch {
            StudyDataRepository.fetchExerciseCollection(ExerciseResultCallback(this@ExerciseFragment, 5))
            StudyDataRepository.loadStudyBoardItems(ExerciseResultCallback(this@ExerciseFragment, 0))
            StudyDataRepository.loadReviewBoardItems(ExerciseResultCallback(this@ExerciseFragment, 1))
        }
    }

    override fun initView() {
        val binding = binding ?: return
        binding.listeningList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.completedList.layoutManager = LinearLayoutManager(requireContext())
        binding.addButton.setOnClickListener(ExerciseClickListener(this, 0))
        binding.listeningEmptyView.setOnClickListener(ExerciseClickListener(this, 1))
        binding.translationExerciseBtn.setOnClickListener(ExerciseClickListener(this, 2))
        binding.writingExerciseBtn.setOnClickListener(ExerciseClickListener(this, 3))
        binding.translateExamBtn.setOnClickListener(ExerciseClickListener(this, 4))
    }

    /** Marks the listening resource (tag) completed or back in progress; both boards show again. */
    fun loadByTag(tag: String?, complete: Boolean) {
        tag ?: return
        DialogHelper.showLoading(requireActivity())
        launch { StudyDataRepository.setStudyBoardComplete("listen", tag, complete, ExerciseResultCallback(this@ExerciseFragment, 2)) }
    }

    /** A listening resource chosen in ExamSelectActivity is put on the board. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExerciseListChangeEvent(event: ExerciseListChangeEvent) {
        if (event.type == "listen_exercise" && event.action == "add") launch {
            StudyDataRepository.addStudyBoardRecord("listen", event.tag) { ExerciseResultCallback(this@ExerciseFragment, 3).invoke(null) }
        }
    }
}
