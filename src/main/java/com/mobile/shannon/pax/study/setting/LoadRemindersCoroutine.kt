package com.mobile.shannon.pax.study.setting

import com.mobile.shannon.pax.controllers.StudyDataRepository

// Loads the study reminder first, then the learning targets.
suspend fun LearningTargetListActivity.loadReminders() {
    // Type 1 fills in the reminder views, and type 2 builds the targets list.
    StudyDataRepository.getStudyReminder(ListActivityCallback(this, 1))
    StudyDataRepository.fetchLearningTargets(ListActivityCallback(this, 2))
}
