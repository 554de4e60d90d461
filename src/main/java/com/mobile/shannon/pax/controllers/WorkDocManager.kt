package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.doc.LockPaxDocRequest
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import org.greenrobot.eventbus.EventBus

/**
 * The work-document controller (its fullest form, with the cached work files, waits in pending as
 * PaxApiProvider): the document password and the lock of a document.
 */
object WorkDocManager : PaxRequestHelper() {

    val api: StoreApi by lazy { ApiConfig.container.create(StoreApi::class.java) }

    /** Sets the document password (POST store/paxPassword). */
    suspend fun fetchShareInfo(password: String, onSuccess: ((Any?) -> Unit)?, onError: (() -> Any?)?): ServiceResult<*> {
        val result = executeRequest { setDocPassword(password) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    /** Locks or unlocks a document (PUT store/lockPax); onError gets the error code. */
    suspend fun updateLock(paxId: Long, lock: Boolean, onSuccess: ((Any?) -> Unit)?, onError: ((Int) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.lockPaxDoc(LockPaxDocRequest(paxId, lock)) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
            EventBus.getDefault().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
            return result
        }
        if (result is ErrorResult && onError != null) {
            onError.invoke(result.exception.code)
        }
        return result
    }
}
