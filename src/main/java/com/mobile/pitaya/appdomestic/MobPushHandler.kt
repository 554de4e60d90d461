/*
 * Keeps push-click data in pendingPushData until handlePushData is called, then routes it once and
 * clears it. When content_id is present, perform picks an opener by content_type; when it is
 * absent, perform falls back to content_share_url. Each opener is launched in GlobalScope. The
 * object registers on EventBus the first time it is accessed, so that it can refresh the push
 * alias when user info changes.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.util.Log
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object MobPushHandler {

    /**
     * A null or empty map means nothing is pending, and each set of data is used at most once.
     */
    var pendingPushData: HashMap<String, Any>? = null

    /**
     * This runs the first time the object is accessed, so it receives no events before then.
     */
    init {
        EventBus.getDefault().register(this)
    }

    fun handlePushData(context: Activity?) {
        Log.e(
            "pitaya", "MobPush handlePushData: tag=${context?.javaClass?.simpleName}"
        )

        // The early return leaves the field untouched.
        if (pendingPushData.isNullOrEmpty()) {
            return
        }

        // Prefers the activity currently on top to the one passed in.
        val activity = PaxBaseActivity.currentActivity ?: context
        // A local copy lets the null check below smart-cast the mutable field.
        val popClickInfo = pendingPushData

        if (activity != null && popClickInfo != null) {
            perform(activity, popClickInfo)
        }

        // The data is cleared even when no activity was found, so it is dropped rather than
        // retried.
        pendingPushData = null
    }

    private fun perform(activity: Activity, extras: HashMap<String, Any>) {
        Log.e("MobPush", "perform called: $extras")
        if (extras.containsKey("content_id")) {
            // Matches by equality with each type's requestType. For example, content_id together
            // with BOOK's requestType opens a book.
            when (extras["content_type"]) {
                PaxFileType.BLOG.requestType,
                PaxFileType.POEM.requestType,
                PaxFileType.TRANSCRIPT.requestType -> GlobalScope.launch {
                    openContentByTypeSuspend(activity, extras)
                }

                PaxFileType.BOOK.requestType -> GlobalScope.launch { openBookSuspend(activity, extras) }
                PaxFileType.VIDEO.requestType -> GlobalScope.launch { openVideoSuspend(activity, extras) }
                PaxFileType.AUDIO.requestType -> GlobalScope.launch { openAudioSuspend(activity, extras) }
                else -> extras["content_share_url"]?.toString()?.takeIf { !it.isBlank() }
                    ?.let {
                        // For an unlisted type, a non-blank content_share_url is opened as a
                        // message, and otherwise nothing happens.
                        GlobalScope.launch { delayedMessageSuspend(activity, it) }
                    }

            }
        } else {
            if (extras.containsKey("content_share_url")) {
                // Without content_id, a non-blank share URL is opened as a notice instead of a
                // message.
                extras["content_share_url"].toString().takeIf { !it.isBlank() }
                    ?.let {
                        GlobalScope.launch { delayedNoticeSuspend(activity, it) }
                    }
            } else {
                extras.containsKey("data")
            }
        }
    }

    @Subscribe
    fun onReceiveUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // EventBus delivers on the posting thread by default, so the alias update is moved to the
        // IO dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            setPushAlias()
        }
    }
}
