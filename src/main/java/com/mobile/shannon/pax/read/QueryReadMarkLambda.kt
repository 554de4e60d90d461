package com.mobile.shannon.pax.read

import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMarkModifyRequest
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/** Saves text as the mark's new content (readmark/modify); on success the lists showing the mark refresh. */
class QueryReadMarkLambda(val markId: Int?, val text: String, val markType: String?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).modifyReadMark(ReadMarkModifyRequest(markId, text))
        }
        if (result is SuccessResult) {
            EventBus.getDefault().post(ReadMarkListUpdateEvent("modify", markType, markId))
        }
    }
}
