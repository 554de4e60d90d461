package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.SystemNotification
import kotlin.coroutines.Continuation

/** All the user's notices of every kind (GET notice/list/v2). The completion is the R8 lambda's. */
class LoadAllCoroutine(completion: Continuation<Any?>?) : suspend () -> List<SystemNotification> {
    override suspend fun invoke() = UserSession.api.getNoticeList(0, null, 0, Int.MAX_VALUE)
}
