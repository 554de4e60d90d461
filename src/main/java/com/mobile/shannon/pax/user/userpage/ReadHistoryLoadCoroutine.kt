/*
 * Requests one timeline page with the fragment's page, page size and user id, and hands the
 * response's nodes to the fragment to display.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverInformationFlowResponse

suspend fun loadReadHistory(fragment: UserReadHistoryFragment) {
    ServiceController.fetchTimeline(fragment.page, fragment.pageSize, fragment.userId) { fragment.showPage((it as DiscoverInformationFlowResponse).nodes) }
}
