package com.mobile.shannon.pax.user.feedback

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The pictures picked on a feedback thread (their paths, ResultCallback's case 23) are sent into
 * it (POST feedback/support with support_id); the thread is shown again and the loading closes.
 * onSent, when given, is told once the server took them.
 */
class FeedBackDetailTask(
    private val activity: FeedBackDetailActivity,
    private val paths: List<*>,
    private val onSent: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val files = ArrayList(paths.filterIsInstance<String>().filter { it.isNotBlank() }.map { File(it) })
        if (files.isNotEmpty()) UserSession.uploadFeedbackImages(activity.feedbackId, files, onSent)
        activity.loadMessages()
        DialogHelper.dismissLoading()
    }
}
