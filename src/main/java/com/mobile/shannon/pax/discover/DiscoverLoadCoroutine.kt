/*
 * Chooses one ServiceController fetch per content type, each given a DiscoverItem2 built with the
 * activity and its own number from 0 to 4.
 */
package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.ServiceController

/** Loads the next page of items for the activity's content type. */
suspend fun `DiscoverLoadCoroutine`(activity: DiscoverCustomContentActivity) {
    // Paged sources request 20 items at activity.page; "by_set_id" passes no page and takes its id
    // from setIdLazy through toInt.
    when (activity.getContentType()) {
        "browse_history" -> ServiceController.fetchTimeline(activity.page, 20, null, DiscoverItem2(activity, 0))
        "like_history" -> ServiceController.fetchDiscoverHotList(activity.page, 20, DiscoverItem2(activity, 1))
        "by_set_id" -> ServiceController.fetchTypedList(activity.setIdLazy.value.toInt(), null, DiscoverItem2(activity, 3))
        "by_tag" -> ServiceController.searchList(activity.tagLazy.value, activity.page, 20, DiscoverItem2(activity, 2))
        else -> ServiceController.fetchDiscoverItems(activity.page, 20, DiscoverItem2(activity, 4))
    }
}
