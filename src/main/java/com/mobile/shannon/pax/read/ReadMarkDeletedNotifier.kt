/*
 * Reports a successful read-mark deletion, first with a toast and then with an update event for
 * any list subscribed to read-mark changes.
 */
package com.mobile.shannon.pax.read

import android.content.Context
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import org.greenrobot.eventbus.EventBus

fun Context.handleReadMarkDeleted(markId: Int?, markType: String?) {
    SharedPrefsUtils.showToast(getString(R.string.delete_success))
    // A null type is sent as an empty string, while a null id stays null in the event.
    EventBus.getDefault().post(ReadMarkListUpdateEvent("delete", markType ?: "", markId))
}
