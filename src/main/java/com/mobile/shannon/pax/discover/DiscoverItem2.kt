package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverInformationFlowResponse

/**
 * [DiscoverLoadCoroutine]'s answer of the source [code] (0 read history, 1 likes, 2 a tag, 3 a set,
 * 4 the feed): its nodes join [activity]'s list.
 */
class DiscoverItem2(private val activity: DiscoverCustomContentActivity, val code: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        activity.showPage((p1 as DiscoverInformationFlowResponse).nodes)
    }
}
