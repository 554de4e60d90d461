/*
 * Updates the reminder's alarm flag only when the switch state differs from
 * StudyDataRepository.hasPendingSync.
 */
package com.mobile.shannon.pax.study.setting

import com.mobile.shannon.pax.controllers.StudyDataRepository

suspend fun switchChecked(isChecked: Boolean) {
    if (isChecked != StudyDataRepository.hasPendingSync) {
        StudyDataRepository.updateStudyReminder(
            isAlarmEnable = isChecked
        )
    }
}
