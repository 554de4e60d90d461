/*
 * Fetches one page of the user's thoughts by user id, page and page size. The result is shown in
 * the fragment only when the call returns a success result.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.fetchPagedUidJob

suspend fun loadUserThoughts(fragment: UserThoughtsFragment) {
    val result = UserSession.handleApiCall(true) { fetchPagedUidJob(fragment.userId, fragment.page, fragment.pageSize) }
    if (result is SuccessResult) fragment.showPage(result.data)
}
