package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.user.pitayaservice.papercheck.FetchPaperResultCallback

suspend fun loadStudyData(fragment: UserStudyDataFragment) {
    // timeRange must be non-null here; data is requested at month granularity.
    StudyDataRepository.submitStudyTime(
        fragment.timeRange!!.first,
        fragment.timeRange!!.second,
        "month",
        fragment.userId,
        FetchPaperResultCallback(4, fragment)
    )
}
