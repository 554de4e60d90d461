/*
 * Refreshes the user's study state, passing a StudyMainDataCallback built from the fragment and
 * case 2.
 */
package com.mobile.shannon.pax.study

import com.mobile.shannon.pax.controllers.UserSession as UserController

suspend fun StudyUserStateRefreshJob(fragment: StudyMainFragment) {
    UserController.refreshStudyState(StudyMainDataCallback(fragment, 2))
}
