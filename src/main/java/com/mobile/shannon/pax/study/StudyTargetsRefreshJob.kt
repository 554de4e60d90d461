/*
 * Asks StudyDataRepository for learning targets, passing a StudyMainDataCallback built from the
 * fragment and case 1.
 */
package com.mobile.shannon.pax.study

import com.mobile.shannon.pax.controllers.StudyDataRepository

suspend fun StudyTargetsRefreshJob(fragment: StudyMainFragment) {
    StudyDataRepository.fetchLearningTargets(StudyMainDataCallback(fragment, 1))
}
