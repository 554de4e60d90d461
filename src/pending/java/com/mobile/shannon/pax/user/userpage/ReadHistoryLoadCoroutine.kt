package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.user.pitayaservice.papercheck.FetchPaperResultCallback

suspend fun loadReadHistory(fragment: UserReadHistoryFragment) {
    // Passes page, page size and user id; the callback receives the fragment.
    ServiceController.fetchByTimestamp(fragment.page, fragment.pageSize, fragment.userId, FetchPaperResultCallback(3, fragment))
}
