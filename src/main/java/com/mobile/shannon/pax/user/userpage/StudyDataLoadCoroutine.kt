/*
 * Queries study records for the fragment's time range and user, passing "month", and shows
 * statistics only when the call succeeds.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.controllers.queryStudyRecordsCoroutine

suspend fun loadStudyData(fragment: UserStudyDataFragment) {
    // timeRange must be non-null before this runs.
    val result = StudyDataRepository.handleApiCall(true, queryStudyRecordsCoroutine(
        fragment.timeRange!!.first,
        fragment.timeRange!!.second,
        "month",
        fragment.userId
    ))
    if (result is SuccessResult) fragment.showStatistics(result.data)
}
