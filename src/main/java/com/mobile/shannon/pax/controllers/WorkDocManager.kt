package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.doc.CreateFolderRequest
import com.mobile.shannon.pax.entity.doc.FileListRequest
import com.mobile.shannon.pax.entity.doc.LockPaxDocRequest
import com.mobile.shannon.pax.entity.doc.MoveFileRequest
import com.mobile.shannon.pax.entity.doc.SharePaxDocResponse
import com.mobile.shannon.pax.entity.doc.UploadImageResponse
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The work-document controller (its fullest form, with the cached work files, waits in pending as
 * PaxApiProvider): the document password, the lock and sharing of a document, image upload,
 * local document ids (buildLocalId as in PaxApiProvider), and the store's files: a folder's page,
 * a new document, moving, deleting to the trash box and restoring.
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

    /** A page (of pageSize) of the folder's files, or of those holding keyword anywhere below it (GET store/files). */
    suspend fun getFolderFiles(
        folderId: Long,
        types: List<String>? = null,
        sort: String? = null,
        tag: String? = null,
        page: Int,
        pageSize: Int = 20,
        keyword: String? = null,
        excludes: List<String>? = null,
        callback: ((Any?) -> Unit)?
    ): ServiceResult<*> {
        val result = executeRequest { api.getFiles(folderId, types, excludes, tag, keyword, page * pageSize, pageSize, sort) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    /** Makes a document of the text in the folder parentId (POST store/doc); onSuccess gets its CreateDocResponse. */
    suspend fun createDoc(parentId: Long, name: String, text: String, onSuccess: ((Any?) -> Unit)?, onError: (() -> Any?)?): ServiceResult<*> {
        val result = executeRequest { createDocCoroutine2(parentId, name, text) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_WORK"))
        } else {
            onError?.invoke()
        }
        return result
    }

    /** Makes a folder in the folder parentId (POST store/folder). */
    suspend fun createFolder(parentId: Long, name: String?): ServiceResult<*> {
        val result = executeRequest { api.createFolder(CreateFolderRequest(parentId, name)) }
        if (result is SuccessResult<*>) {
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_WORK"))
        }
        return result
    }

    /** Moves the files into the folder (POST store/moveFile). */
    suspend fun moveDocs(ids: List<Long>, targetFolderId: Long, bizType: String?, onSuccess: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.moveFile(MoveFileRequest(ids, targetFolderId)) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_MOVE", bizType, ids))
        }
        return result
    }

    /** Moves the files to the trash box (POST store/deleteFile). */
    suspend fun deleteDocs(ids: List<Long>, bizType: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.deleteFile(FileListRequest(ids)) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_DELETE", bizType, ids))
        }
        return result
    }

    /** Puts files of the trash box back where they were (POST store/recoverFile). */
    suspend fun recoverDocs(ids: List<Long>, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.recoverFile(FileListRequest(ids)) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_RECOVER"))
        }
        return result
    }

    /** Deletes files of the trash box for good (POST store/deleteFileFromTrash). */
    suspend fun deleteForever(ids: List<Long>): ServiceResult<*> {
        val result = executeRequest { api.deleteFileFromTrash(FileListRequest(ids)) }
        if (result is SuccessResult<*>) {
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_DELETE", "BIZ_TYPE_TRASH", ids))
        }
        return result
    }
}
