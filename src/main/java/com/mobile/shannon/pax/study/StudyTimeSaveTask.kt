package com.mobile.shannon.pax.study

import android.app.Activity
import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import kotlin.jvm.internal.Ref

/** Saves the chosen study reminder time to the server. */
class StudyTimeSaveTask(
    private val hourRef: Ref.IntRef,
    private val minuteRef: Ref.IntRef,
    private val activity: Activity,
) {

    suspend fun run() {
        // Values are read from the refs at run time, so later picker changes are included.
        ExamApiProvider.updateStudyReminder(
            hour = hourRef.element, minute = minuteRef.element,
            // The reminder goes on with its time, as the target list's picker sets it; what
            // ActivityCallback's case 29 did besides is in no file.
            isAlarmEnable = true
        )
    }
}
