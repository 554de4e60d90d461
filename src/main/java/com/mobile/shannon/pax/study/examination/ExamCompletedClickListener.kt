package com.mobile.shannon.pax.study.examination

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.launch

/**
 * An exam's completion mark tapped (read/newsread/ActionClickListener's case 4, moved here): the
 * flag flips and is sent, then the mark shows it.
 */
class ExamCompletedClickListener(val target: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        target as ExamBaseActivity
        // The flag is flipped before the sync so the coroutine sees the new state.
        target.examInfo.isCompleted = !target.examInfo.isCompleted
        val completedIcon = argument as ImageView
        target.launch { target.syncCompletedState(completedIcon) }
    }
}
