/*
 * Tells the user a read mark was edited and broadcasts a modify event that carries the mark's new
 * content; the factory wraps that notice in a suspend block so a coroutine can launch it.
 */
package com.mobile.shannon.pax.read

import android.content.Context
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

fun Context.handleReadMarkModified(markId: Int?, markType: String?, mode: String?) {
    SharedPrefsUtils.showToast(getString(R.string.read_note_modified))
    // The event matches the delete notice except for the action "modify" and the content field; a
    // null type becomes an empty string.
    EventBus.getDefault().post(ReadMarkListUpdateEvent("modify", markType ?: "", markId, content = mode))
}

/** The notice as CollectionActionHandler case 6 launches it: mode is the mark's new content. */
fun ReadMarkModifiedNotifier(context: Context, completion: Any?, markId: Int?, markType: String?, mode: String?): suspend CoroutineScope.() -> Unit =
    { context.handleReadMarkModified(markId, markType, mode) }
