/*
 * Flips an exam's completion flag locally, then updates the label, the optional list listener and,
 * in a coroutine, the server.
 */
package com.mobile.shannon.pax.study

import android.widget.TextView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamInfo
import kotlinx.coroutines.launch

/** Toggles exam completion, updates the label and synchronizes with the server. */
class ExamCompletionToggleTask(
    private val item: ExamInfo,
    private val mSetCompleteTv: TextView,
    private val activity: PaxBaseActivity,
    private val listNotify: ((String) -> Unit)?,
) {

    fun execute() {
        // The flag is flipped first because every later step reads the new value.
        item.isCompleted = !item.isCompleted
        // The label names the next action, so a completed exam offers unmark and an open one
        // offers mark_completed.
        val textId = if (item.isCompleted) R.string.unmark else R.string.mark_completed
        mSetCompleteTv.text = activity.getString(textId)
        listNotify?.invoke(if (item.isCompleted) "add_tag" else "cancel_tag")
        activity.launch { ExamCompletionSyncTask(item).run() }
    }
}
