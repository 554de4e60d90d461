package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.controllers.UserSession

/** The likes' dot: every like notice is read (their unread count cleared). */
class ClearLikeCountCoroutine {
    suspend fun invoke() = UserSession.readNotices("like")
}

/** The replies' dot: every reply notice is read. */
class ClearReplyCountCoroutine {
    suspend fun invoke() = UserSession.readNotices("reply")
}

/** The new fans' dot: every fans notice is read. */
class LoadingStateCallback {
    suspend fun invoke() = UserSession.readNotices("fans")
}

/** "Read all": every notice is read. */
class LoadingErrorCallback {
    suspend fun invoke() = UserSession.readNotices(null)
}
