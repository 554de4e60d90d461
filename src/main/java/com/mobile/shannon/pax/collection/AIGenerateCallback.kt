package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/** Kind 2, after an upload's answer (CreatePaxDocCallback): the collection lists learn of the new file. */
class AIGenerateCallback(private val kind: Int, completion: Any?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
    }
}
