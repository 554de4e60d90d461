package com.mobile.shannon.pax.read

import android.content.Context
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import org.greenrobot.eventbus.EventBus

fun Context.handleReadMarkModified(markId: Int?, markType: String?, mode: String?) {
    SharedPrefsUtils.initWithContext(getString(R.string.read_note_modified))
    // A null type is sent as an empty string. markId and mode may still be null.
    EventBus.getDefault().post(ReadMarkListUpdateEvent("modify", markType ?: "", markId, mode))
}
