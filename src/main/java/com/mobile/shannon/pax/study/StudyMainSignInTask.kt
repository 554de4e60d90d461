package com.mobile.shannon.pax.study

import com.mobile.shannon.pax.controllers.UserSession

/** Signs in and shows the updated total on the study main page. */
class StudyMainSignInTask(private val fragment: StudyMainFragment) {

    suspend fun run() {
        // Dispatcher 0 updates only the total, leaving the button as the click left it.
        UserSession.startStudyPlan(StudyMainDataCallback(fragment, 0))
    }
}
