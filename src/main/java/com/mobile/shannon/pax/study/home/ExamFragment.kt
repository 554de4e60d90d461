package com.mobile.shannon.pax.study.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.study.examination.ExamAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Study > Exams: the exams the user put on the study board, named as the exercise index names
 * them (ExamAdapter); a tapped one opens its exam list, a long press offers move to front, mark
 * completed and remove (ExamItemListener). Its loads hand their results to ExamFragmentCallback.
 */
class ExamFragment : PaxBaseFragment() {

    val adapter by lazy { ExamAdapter(ArrayList()) }

    override fun getLayoutId() = R.layout.fragment_exam

    override fun initData() {
        launch {
            ExamFragmentRefresher()
            ExamFragmentLoader()
        }
    }

    override fun initView() {
        val list = view?.findViewById<RecyclerView>(R.id.mExamList) ?: return
        if (list.adapter == null) {
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = adapter.apply {
                setOnItemClickListener(ExamItemListener(this@ExamFragment, this))
                setOnItemLongClickListener(ExamItemListener(this@ExamFragment, this))
            }
        }
        val collection = StudyDataRepository.exerciseCollection ?: ExerciseCollection()
        adapter.setNewData(StudyDataRepository.studyBoardItems.orEmpty().mapNotNull { collection.getExamEntityByTag(it.tag) })
    }

    /**
     * The long-press menu's choice for the exam: 0 move to front, 1 mark completed, 2 remove
     * (app/action/DialogAction's case 13, moved here).
     */
    fun onExamOptionSelected(exam: ExamTypeEntity, which: Int) {
        val fragment = this
        when (which) {
            0 -> {
                // The loading dialog is shown before the update work is handed off.
                DialogHelper.showLoading(fragment.requireActivity())
                fragment.launch { fragment.ExamTypeUpdater(exam) }
            }

            // Board items load with true, while the top tag menu loads with false.
            1 -> fragment.loadByTag(exam.tag, true)
            2 -> {
                DialogHelper.showLoading(fragment.requireActivity())
                fragment.launch { fragment.ExamTypeSyncer(exam) }
            }
        }
    }

    /** Marks the exam (tag) completed or back in progress; the board shows again. */
    fun loadByTag(tag: String?, complete: Boolean) {
        tag ?: return
        DialogHelper.showLoading(requireActivity())
        launch { StudyDataRepository.setStudyBoardComplete("exam", tag, complete, ExamFragmentCallback(this@ExamFragment, 2)) }
    }

    /** An exam chosen in ExamEntryActivity is put on the board. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExerciseListChangeEvent(event: ExerciseListChangeEvent) {
        if (event.type == "exam" && event.action == "add") launch {
            StudyDataRepository.addStudyBoardRecord("exam", event.tag, null)
            ExamFragmentReloader()
        }
    }
}
