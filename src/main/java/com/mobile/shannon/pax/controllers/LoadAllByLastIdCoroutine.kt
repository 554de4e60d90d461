package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.SystemNotification
import kotlin.coroutines.Continuation

/**
 * A page of 20 of the user's notices of every kind after the first lastId (GET notice/list/v2), as
 * fetchNotificationsPage asks for them. The completion is the R8 lambda's, as the caller passes it.
 */
class LoadAllByLastIdCoroutine(private val lastId: Long?, completion: Continuation<Any?>?) : suspend () -> List<SystemNotification> {
    override suspend fun invoke() = UserSession.api.getNoticeList(0, null, (lastId ?: 0L).toInt(), 20)
}
