package com.mobile.shannon.pax.helpeachother.taskdetail

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.helpeachother.TaskReleaseActivity

/**
 * Asking again (a refused or expired task's "ask for help"): the asking form is the release form,
 * TaskReleaseActivity, which starts with its own defaults (the kind, type and language given here
 * are those defaults; id -1: a new task).
 */
object AskingActivity {
    fun start(context: Context, category: Int, type: Int, language: Int, id: Long) {
        context.startActivity(Intent(context, TaskReleaseActivity::class.java))
    }
}

/** The asking form's defaults. */
object AskingFormActivity {
    const val DEFAULT_ASKING_CATEGORY = 0
    const val DEFAULT_ASKING_TYPE = 0
    const val DEFAULT_ASKING_LANGUAGE = 0
}
