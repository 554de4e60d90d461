package com.mobile.shannon.pax.study.setting

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.study.StudyDialogs

/**
 * The target list screen's taps: 0 back, 1 the target setting screen, 2 and 3 (the reminder row
 * and its time) the reminder time picker (StudyDialogs); a chosen time is saved and turns the reminder on.
 */
class ListActivityClickListener(private val activity: LearningTargetListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.startActivity(Intent(activity, LearningTargetSettingActivity::class.java))
            else -> StudyDialogs.showTimePickerDialog(activity, activity.getString(R.string.study_reminder_time))
        }
    }
}
