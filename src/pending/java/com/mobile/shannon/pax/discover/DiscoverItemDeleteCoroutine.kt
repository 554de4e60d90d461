package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverItem

suspend fun `DiscoverItemDeleteCoroutine`(realList: List<DiscoverItem>, position: Int, activity: DiscoverCustomContentActivity) {
    // A single id is sent, and PaxActionLambda code 6 handles the result.
    ServiceController.uploadList(arrayListOf(realList[position].id), PaxActionLambda(activity, 6))
}
