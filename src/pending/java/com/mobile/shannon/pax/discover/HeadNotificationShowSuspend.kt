package com.mobile.shannon.pax.discover

import android.content.Context
import android.view.ViewStub
import com.mobile.shannon.pax.controllers.CallbackTask
import com.mobile.shannon.pax.controllers.UserSession

/**
 * Keeps the Context and stub alive until invoke() completes.
 */
class HeadNotificationShowSuspend(private val delegate: DiscoverFragmentDelegate, private val context: Context, private val stub: ViewStub?)
{
    suspend operator fun invoke()
    {
        UserSession.syncBookmark(CallbackTask(delegate, context, stub, 6))
    }
}
