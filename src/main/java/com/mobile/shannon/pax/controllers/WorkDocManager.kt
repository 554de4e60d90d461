package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.doc.LockPaxDocRequest
import com.mobile.shannon.pax.entity.doc.SharePaxDocResponse
import com.mobile.shannon.pax.entity.doc.UploadImageResponse
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The work-document controller (its fullest form, with the cached work files, waits in pending as
 * PaxApiProvider): the document password, the lock and sharing of a document, image upload and
 * local document ids (buildLocalId as in PaxApiProvider).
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

    /**
     * Gives "<uid>_pax_id_<paxId>" for a server id above zero, otherwise
     * "<uid>_time_stamp_<millis>". For example, uid 42 and paxId 7 give "42_pax_id_7". Two calls
     * without a server id in the same millisecond give the same id.
     */
    fun buildLocalId(paxId: Long?): String {
        if (paxId != null && paxId > 0L) {
            return "${UserSession.currentUserId()}_pax_id_$paxId"
        }
        return "${UserSession.currentUserId()}_time_stamp_${System.currentTimeMillis()}"
    }

    /** Opens sharing of a document (PUT share/open); onSuccess gets its public link. */
    suspend fun addToCollection(paxId: Long, onSuccess: (String?) -> Unit) {
        val result = executeRequest { api.openShare(paxId) }
        if (result is SuccessResult<*>) {
            onSuccess((result.data as SharePaxDocResponse).shareUrl)
        }
    }

    /** Uploads an image (POST store/image); onSuccess gets its url, onError runs on a failure. */
    suspend fun importFile(file: File, onSuccess: (String?) -> Unit, onError: () -> Unit) {
        val result = executeRequest { api.uploadImage(createFilePart("file", file)) }
        if (result is SuccessResult<*>) {
            onSuccess((result.data as UploadImageResponse).url)
        } else {
            onError()
        }
    }
}
