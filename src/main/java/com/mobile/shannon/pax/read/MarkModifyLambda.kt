/*
 * Shows a toast saying the note is now public and posts a "modify" ReadMarkListUpdateEvent with
 * isPublic true. Id and content pass through as given, and a null mark type is sent as an empty
 * string.
 */
package com.mobile.shannon.pax.read

import android.content.Context
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import org.greenrobot.eventbus.EventBus

internal suspend fun modifyMark(context: Context, markId: Int?, markType: String?, markContent: String?) {
    SharedPrefsUtils.showToast(context.getString(R.string.this_note_is_set_public))
    EventBus.getDefault().post(
        ReadMarkListUpdateEvent(
            type = "modify", readMarkType = markType ?: "", readMarkId = markId, content = markContent, isPublic = true
        )
    )
}
