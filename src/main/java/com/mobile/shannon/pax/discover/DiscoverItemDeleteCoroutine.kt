package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem

suspend fun `DiscoverItemDeleteCoroutine`(realList: List<DiscoverItem>, position: Int, activity: DiscoverCustomContentActivity) {
    // A single id is sent; once deleted, the item leaves the list.
    ServiceController.uploadList(arrayListOf(realList[position].id)) { activity.onDeleted(position) }
}
