package com.mobile.shannon.pax.study.examination

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import org.greenrobot.eventbus.EventBus

/**
 * A chosen exam of ExamEntryActivity (not in the sources; written from its caller): announced as
 * added to the study board (the Exams sub-tab puts it there), and the screen closes.
 */
open class ExamSelectListener(
    private val adapter: ExamTypeListAdapter,
    private val activity: Activity,
    private val exams: List<ExamTypeEntity>
) : BaseQuickAdapter.OnItemClickListener {
    /** The board type of the change event. */
    open val type = "exam"

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val tag = exams[position].tag ?: return
        EventBus.getDefault().post(ExerciseListChangeEvent(type, tag, "add"))
        activity.finish()
    }
}

/** A chosen listening resource of ExamEntryActivity: as ExamSelectListener, for the Exercises sub-tab. */
class ExamResourceSelectListener(adapter: ExamTypeListAdapter, activity: Activity, exams: List<ExamTypeEntity>) :
    ExamSelectListener(adapter, activity, exams) {
    override val type = "listen_exercise"
}
