package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import org.greenrobot.eventbus.EventBus

/** Id 29: the full sync after an account change is done; the file lists reload the synced documents. */
class AppCallback(val id: Int) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(PaxFileChangedEvent())
    }
}
