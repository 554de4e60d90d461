/*
 * Posts a file-delete change event on the default EventBus for the given bizType and id list, so
 * any registered subscriber hears about the deletion.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

fun CoroutineScope.postFileDeleteEvent(bizType: String, paxIdList: List<Long>) {
    EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_DELETE", bizType, paxIdList))
}
