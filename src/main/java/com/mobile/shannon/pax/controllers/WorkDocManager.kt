/*
 * Keeps the user's work documents in step across the server, an in-memory list and the device's
 * Room database. Server calls go through executeRequest, handleApiCall or safeRequest and return a
 * ServiceResult. Most methods hand a success's data to a callback and post a PaxFileChangedEvent
 * for listeners. cachedDocs mirrors the work-file list: it starts from the copy saved in the
 * pax_user preferences plus the unsynced local rows, and the first plain page of the work folder
 * replaces it. Local edits go into two tables, document rows and text rows, and reach the server
 * through executeSync, either queued per local id by enqueueSyncLocalId or all together by
 * syncLocalDocs.
 */
package com.mobile.shannon.pax.controllers

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import api.ApiConfig
import api.StoreApi
import network.KeyItem
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.database.PaxRoomDatabase
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.Folder
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.doc.H5LocalPaxDocRequest
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.base.utils.SharedPrefsUtils
import prefs.PrefsHolder as PrefStore
import com.mobile.shannon.pax.entity.doc.CreateDocRequest
import com.mobile.shannon.pax.entity.doc.CreateDocResponse
import com.mobile.shannon.pax.entity.doc.CreateFolderRequest
import com.mobile.shannon.pax.entity.doc.CreatePaxDocRequest
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.doc.FileListRequest
import com.mobile.shannon.pax.entity.doc.MoveFileRequest
import com.mobile.shannon.pax.entity.doc.PaxDocEditHistory
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent
import com.mobile.shannon.pax.entity.doc.SyncLocalIdEntity
import com.mobile.shannon.pax.entity.doc.UpdateDocRequest
import com.mobile.shannon.pax.entity.doc.UpdateDocResponse
import com.mobile.shannon.pax.entity.doc.SharePaxDocResponse
import com.mobile.shannon.pax.entity.doc.UploadImageResponse
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.mobile.shannon.pax.entity.doc.PaxDocFileInfo
import com.mobile.shannon.pax.entity.doc.PaxDocType
import com.mobile.shannon.pax.widget.getwordtextview.WordMatcher
import com.mobile.shannon.pax.PaxApplication as AppContextHolder
import dao.LocalDocQueryCallable
import dao.RenameLocalDocCallable
import dao.DaoWriteCallable
import app.dao.getContent
import app.dao.db
import dao.TouchLocalDocCallable
import dao.RenameTouchLocalDocCallable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken
import events.EventBus
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The work-document controller (its first form is PaxApiProvider, the name callers import it by):
 * the document password, the lock (LockPaxDoc, also marking the cached files) and sharing of a
 * document, image upload, local document ids, the store's files: a folder's page, a new document,
 * moving, deleting to the trash box and restoring, the saved work-file list, and the local
 * documents of the Room database with their sync to the server (moved here from PaxApiProvider).
 */
object WorkDocManager : PaxRequestHelper() {

    /**
     * Built on first use through KeyItem.create and shared by most requests below;
     * addFileToCollection makes its own StoreApi from ApiConfig.container instead.
     */
    val api: StoreApi by lazy {
        KeyItem.create(StoreApi::class.java)
    }

    /** Sets the document password (POST store/paxPassword). */
    suspend fun fetchShareInfo(password: String, onSuccess: ((Any?) -> Unit)?, onError: (() -> Any?)?): ServiceResult<*> {
        // The request runs setDocPassword. A SuccessResult hands its data to onSuccess, any other
        // result calls onError, and the result is returned either way.
        val result = executeRequest { setDocPassword(password) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    /** Checks the document password (GET store/paxPassword): onSuccess when it is the one set, else onError. */
    suspend fun requestDocDetail(password: String, onSuccess: ((Any?) -> Unit)?, onError: (() -> Unit)?): ServiceResult<*> {
        // Same shape as fetchShareInfo, but the request is updatePassword.
        val result = executeRequest { updatePassword(password) }
        if (result is SuccessResult<*>) onSuccess?.invoke(result.data) else onError?.invoke()
        return result
    }

    /** Locks or unlocks a document (PUT store/lockPax); onError gets the error code. */
    suspend fun updateLock(
        paxId: Long,
        lock: Boolean,
        onSuccess: ((Any?) -> Unit)?,
        onError: ((Int) -> Unit)?
    ): ServiceResult<*> {
        val result = executeRequest { api.updateLock(paxId, lock) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
            // Posted only after onSuccess has run; it names the work list with no action.
            EventBus.getInstance().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
            return result
        }
        // Only an ErrorResult carries a code; a failed result of any other type reaches no
        // callback at all.
        if (result is ErrorResult && onError != null) {
            onError.invoke(result.error.code)
        }
        return result
    }

    /**
     * Makes the key of a local document row. A positive paxId gives a stable key: user 42 and
     * paxId 7 give 42_pax_id_7, so the same server document always maps to the same row. A null,
     * zero or negative paxId gives 42_time_stamp_ followed by the current
     * System.currentTimeMillis(), so two calls for one user in the same millisecond give the same
     * key.
     */
    fun buildLocalId(paxId: Long?): String {
        if (paxId != null && paxId > 0L) {
            return "${UserSession.currentUserId()}_pax_id_$paxId"
        }
        return "${UserSession.currentUserId()}_time_stamp_${System.currentTimeMillis()}"
    }

    /** Opens sharing of a document (PUT share/open); onSuccess gets its public link. */
    suspend fun addToCollection(paxId: Long, onSuccess: (String?) -> Unit) {
        // The data is cast to SharePaxDocResponse; a failed request calls nothing.
        val result = executeRequest { api.openShare(paxId) }
        if (result is SuccessResult<*>) {
            onSuccess((result.data as SharePaxDocResponse).shareUrl)
        }
    }

    /** Collects the discover item type/id as a document in the collection folder (store/createpax); onSuccess gets the answer. */
    suspend fun addCollectionWithSync(type: String, id: String, title: String?, onSuccess: (Any?) -> Unit): ServiceResult<*> {
        // createDiscoverDocCoroutine builds a call that is invoked inside the request. The time
        // passed is in seconds, not milliseconds, and a null title is sent as an empty string.
        val result = executeRequest { createDiscoverDocCoroutine(System.currentTimeMillis() / 1000, type, id, title.orEmpty())() }
        if (result is SuccessResult<*>) onSuccess(result.data)
        return result
    }

    /** Collects the PDF at url, named name, as a document in the collection folder (store/createpax). */
    suspend fun addFileToCollection(name: String, url: String): ServiceResult<*> {
        // Create and update time share one value in seconds, so the new entry starts as unchanged
        // since creation.
        val time = System.currentTimeMillis() / 1000
        val request = CreatePaxDocRequest().apply {
            discoverType = "pdf"
            discoverID = url
            this.name = name
            parent = PaxFolderType.COLLECTION.id
            type = "pdf"
            createTime = time
            updateTime = time
        }
        return executeRequest { ApiConfig.container.create(StoreApi::class.java).createPaxDoc(request) }
    }

    /** Uploads an image (POST store/image); the answer holds where it is served. */
    suspend fun deleteFileLocal(file: File): ServiceResult<UploadImageResponse> =
        executeRequest { api.uploadImage(createFilePart("file", file)) }

    /** Uploads an image (deleteFileLocal); onSuccess gets its url, onError runs on a failure. */
    suspend fun importFile(file: File, onSuccess: (String?) -> Unit, onError: () -> Unit) {
        // Only a SuccessResult yields the url; any other result calls onError.
        val result = deleteFileLocal(file)
        if (result is SuccessResult) {
            onSuccess(result.data.imageUrl)
        } else {
            onError()
        }
    }

    /** Makes a document of the folder of a word or text file (POST store/fileToDoc, its kind as "type"); onSuccess gets the answer, onError runs on a failure. */
    suspend fun uploadDocFile(type: String, file: File, folderId: Long, onSuccess: (Any?) -> Unit, onError: () -> Any?) {
        // The kind and the target folder travel as text parts beside the file part, with the
        // folder id written in decimal.
        val parts = mapOf("type" to createTextBody(type), "parent_id" to createTextBody(folderId.toString()))
        val result = executeRequest { api.createPaxDocFromFile(createFilePart("file", file), parts) }
        if (result is SuccessResult<*>) {
            onSuccess(result.data)
            // The file-add event names the work list and follows onSuccess.
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_WORK"))
        } else {
            onError()
        }
    }

    /**
     * Fetches one page of a folder. The default pageSize depends on types: exactly one type equal
     * to book gives Int.MAX_VALUE, so every book comes in one page; any other types, or none, give
     * 20. An explicit pageSize overrides this default.
     */
    suspend fun getFolderFiles(
        folderId: Long,
        types: List<String>? = null,
        sort: String? = null,
        tag: String? = null,
        page: Int,
        pageSize: Int? = if (types != null && types.size == 1 && types.contains("book")) Int.MAX_VALUE else 20,
        keyword: String? = null,
        excludes: List<String>? = null,
        callback: ((Any?) -> Unit)?
    ): ServiceResult<*> {
        val result = executeRequest {
            api.getFolderFiles(folderId, types, sort, tag, page, pageSize, keyword, excludes)
        }
        // Only page 0 of the work folder with no tag and no keyword is written to cachedDocs. It
        // replaces the whole list, including the entries added from the local database at start,
        // and listWorkDocs then filters this list.
        if (result is SuccessResult<*> && folderId == PaxFolderType.WORK.id && page == 0 && tag == null && keyword == null) {
            @Suppress("UNCHECKED_CAST")
            cachedDocs.apply { clear(); addAll(result.data as List<PaxDoc>) }
        }
        // The callback runs only on success; the result is returned either way.
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    /**
     * Kotlin runs this block before the cachedDocs initializer below, because initializers run in
     * text order. The preference holder therefore already points at pax_user when the saved work
     * list is read.
     */
    init {
        ensureUserPrefs()
        // Reads the stored latest USN; the value is not used here.
        PrefStore.sharedPreferences.getInt("${UserSession.currentUserId()}_LocalLatestUsn", -1)
    }

    /**
     * Filled once, when the object is first touched. It takes the saved list from
     * loadWorkFilesFromStore, then the device's unsynced documents, read under runBlocking, so
     * that first access blocks its thread on the database. Being a CopyOnWriteArrayList, its loops
     * below walk a snapshot, so removeDoc can remove while iterating.
     */
    val cachedDocs: CopyOnWriteArrayList<PaxDoc> = CopyOnWriteArrayList<PaxDoc>().also { list ->
        list.addAll(loadWorkFilesFromStore())
        runBlocking {
            list.addAll(loadUnsyncedLocalDocs())
        }
    }

    /** The folder's files, or those holding keyword anywhere below it, from start on (GET store/files; the writer search). */
    suspend fun searchDocs(
        folderId: Long,
        types: List<String>?,
        excludes: List<String>?,
        keyword: String?,
        start: Int,
        limit: Int?,
        sort: String?,
        tag: String?,
        callback: ((Any?) -> Unit)?
    ): ServiceResult<*> {
        // A null limit asks for Int.MAX_VALUE entries, that is all of them from start on.
        val result = executeRequest { api.getFiles(folderId, types, excludes, tag, keyword, start, limit ?: Int.MAX_VALUE, sort) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
        }
        return result
    }

    /** limit of the folder's files of the types given, from offset on, in sort's order (GET store/files; the Me page's shelf). */
    suspend fun queryDocs(folderId: Long, entityFileTypes: List<String>?, offset: Int, limit: Int, sort: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> =
        searchDocs(folderId, entityFileTypes, null, null, offset, limit, sort, null, callback)

    /** A page (of pageSize) of the folder's files in sort's order (GET store/files); callback gets them (the Discover feed's my-works and collection rows). */
    suspend fun loadDocs(folderId: Long, pageNo: Int, pageSize: Int, sort: String?, callback: (List<PaxDoc>?) -> Unit): ServiceResult<*> =
        @Suppress("UNCHECKED_CAST")
        getFolderFiles(folderId, sort = sort, page = pageNo, pageSize = pageSize, callback = { callback(it as List<PaxDoc>?) })

    /** A page of 20 of the collection folder's files: of the types given (else of the filters'), holding keyword, in sortType's order. */
    suspend fun queryCollection(
        folderId: Long,
        filters: List<String>?,
        sortType: String? = null,
        page: Int,
        keyword: String? = null,
        types: List<String>? = null,
        callback: ((Any?) -> Unit)?
    ): ServiceResult<*> = getFolderFiles(folderId, types ?: filters, sortType, null, page, 20, keyword, null, callback)

    /** Makes a document of the text in the folder parentId (POST store/doc); onSuccess gets its CreateDocResponse. */
    suspend fun createDoc(parentId: Long, name: String, text: String, onSuccess: ((Any?) -> Unit)?, onError: (() -> Any?)?): ServiceResult<*> {
        // createDocCoroutine2 is the request. On success a file-add event for the work list
        // follows onSuccess; any other result calls onError.
        val result = executeRequest { createDocCoroutine2(parentId, name, text) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_WORK"))
        } else {
            onError?.invoke()
        }
        return result
    }

    /** A document's folder, name, content and usn (GET store/getDelta). */
    suspend fun getDelta(paxId: Long): ServiceResult<*> = executeRequest { api.getDelta(paxId) }

    /** The saved versions of a document (GET store/fileHistories); callback gets the list. */
    suspend fun fetchDocSummary(paxId: Long, callback: (List<PaxDocEditHistory>) -> Unit): ServiceResult<*> {
        // The data is cast unchecked to a list of PaxDocEditHistory; a failed request skips the
        // callback.
        val result = executeRequest { api.getFileHistories(paxId) }
        if (result is SuccessResult<*>) {
            @Suppress("UNCHECKED_CAST")
            callback(result.data as List<PaxDocEditHistory>)
        }
        return result
    }

    /** Makes a folder in the folder parentId (POST store/folder). */
    suspend fun createFolder(parentId: Long, name: String?): ServiceResult<*> {
        // There is no callback, so the caller reads the returned result; success also posts a
        // file-add event for the work list.
        val result = executeRequest { api.createFolder(parentId, name) }
        if (result is SuccessResult<*>) {
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_WORK"))
        }
        return result
    }

    /**
     * Moves documents on the server, but only when every id is positive. For example, ids [12, 0]
     * include a document with no server id yet, so nothing is sent: onFailure gets need_sync, a
     * hint toast shows and null is returned. A failed move gives onFailure move_failed and returns
     * the failed result.
     */
    suspend fun moveDocs(
        ids: List<Long>,
        targetFolderId: Long,
        bizType: String?,
        onFailure: ((String) -> Unit)?,
        onSuccess: ((Any?) -> Unit)?
    ): ServiceResult<*>? {
        val allSynced = ids.none { it <= 0L }
        if (!allSynced) {
            onFailure?.invoke("need_sync")
            SharedPrefsUtils.showToast(PaxApplication.sApplication.getString(R.string.move_doc_need_sync_hint))
            return null
        }
        val result = executeRequest { api.moveFile(MoveFileRequest(ids, targetFolderId)) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
            // The event carries the caller's bizType and the moved ids.
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_MOVE", bizType, ids))
            return result
        }
        onFailure?.invoke("move_failed")
        return result
    }

    /**
     * Deletes documents to the trash box. Unless from is ignore_local, each document first leaves
     * cachedDocs and the device before the server answers. Without a network the callback first
     * gets a BasicResponse of no_network, and the server call is still made. The callback can
     * therefore run twice: once here, and once more if the request succeeds.
     */
    suspend fun deleteDocs(ids: List<Long>, from: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        if (from != "ignore_local") {
            for (id in ids) {
                // With skipStore false, removeDoc also moves the saved list entry into the trash
                // box and drops the document's children from the cache.
                removeDoc(id, false)
            }
            val connectivityManager =
                AppContextHolder.sApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeInfo = connectivityManager.activeNetworkInfo
            if ((activeInfo == null || !activeInfo.isAvailable) && callback != null) {
                callback.invoke(BasicResponse("no_network"))
            }
            // This first event goes out on the calling thread, before the request.
            EventBus.getInstance().post(PaxFileChangedEvent("local_update", "BIZ_TYPE_WORK"))
        }
        // handleApiCall gets false, the same flag that updateDocOnServer fills from showError.
        val result = handleApiCall(false) { api.deleteFile(FileListRequest(ids)) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            // The second event goes out on the main thread and names the caller's from as its
            // bizType, together with the deleted ids.
            withContext(Dispatchers.Main) {
                EventBus.getInstance().post(PaxFileChangedEvent("local_update", from, ids))
            }
        }
        return result
    }

    /** Puts files of the trash box back where they were (POST store/recoverFile). */
    suspend fun recoverDocs(ids: List<Long>, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.recoverDocs(ids) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_RECOVER"))
        }
        return result
    }

    /**
     * Removes documents from the trash box for good. After success, the matching Room rows are
     * deleted on an IO coroutine that the caller does not wait for. findLocalIdByPaxId looks in
     * cachedDocs first, then in the database. An id with no local row gives null, and
     * deleteLocalDoc then returns at once.
     */
    suspend fun deleteForever(ids: ArrayList<Long>, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.deleteFileFromTrash(FileListRequest(ids)) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            GlobalScope.launch(Dispatchers.IO) {
                for (id in ids) {
                    deleteLocalDoc(findLocalIdByPaxId(id))
                }
            }
        }
        return result
    }

    /**
     * The refresh request of the files a list shows (FileListLoader): in My works (BIZ_TYPE_WORK),
     * each listed document with a changed copy on the device sends that change first
     * (executeSync); then callback gets a BasicResponse.
     */
    suspend fun refreshDocs(docs: List<*>, bizType: String?, callback: ((Any?) -> Unit)?) {
        if (bizType == "BIZ_TYPE_WORK") {
            for (doc in docs.filterIsInstance<PaxDoc>()) {
                // The row key is rebuilt from paxId, so only rows stored under the paxId form of
                // buildLocalId are found here; a row keyed by time stamp is not.
                val local = findLocalDocContent(buildLocalId(doc.paxId))
                if (local != null && local.isDirty) executeSync(local, null, null)
            }
        }
        // The callback gets an empty BasicResponse whatever the syncs did; the syncs run one after
        // another before it.
        callback?.invoke(BasicResponse())
    }

    /** The local documents of the Room database. */
    val localDocDao get() = PaxRoomDatabase.getInstance().localDocDao

    /** The local documents' text rows (the DAO LocalDocDao holds for them). */
    val contentDao get() = localDocDao.contentDao

    /**
     * The coroutine run by enqueueSyncLocalId. Each new enqueue cancels it and launches a fresh
     * one over the whole queue.
     */
    var syncJob: Job? = null

    /**
     * Set true by syncAllDocs, and set false by syncLocalDocs when no user is logged in.
     */
    var isSyncing = false

    /**
     * The queue of local ids awaiting a sync. It holds at most one entry per local id, each with
     * the callbacks to run once that document has synced.
     */
    val syncEntries = CopyOnWriteArrayList<SyncLocalIdEntity>()

    /**
     * All local rows of the current user, with the uid passed as a string. A null answer is
     * treated as no documents by every caller here.
     */
    suspend fun loadLocalDocs(): List<PaxLocalDoc>? {
        return localDocDao.getDocs(UserSession.currentUserId().toString())
    }

    /**
     * Queues a document for sync and restarts the sync job; a null or blank localId is ignored.
     * Queuing a local id that is already queued replaces its entry, so only the latest callbacks
     * are kept. For example, two quick saves of one document leave one entry, which syncs once.
     */
    fun enqueueSyncLocalId(
        localId: String?,
        startSync: Boolean = false,
        callback: ((Long?) -> Unit)? = null,
        webCallback: ((PaxLocalDoc?) -> Unit)? = null
    ) {
        if (localId != null && !localId.isBlank()) {
            // The old job is cancelled before the queue changes, and a new job is launched over
            // the whole queue.
            syncJob?.cancel()
            syncEntries.removeAll { it.localId == localId }
            syncEntries.add(SyncLocalIdEntity(localId, callback, webCallback))
            syncJob = GlobalScope.launch(Dispatchers.IO) {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so an entry added while this
                // job runs is picked up by the job that its own enqueue launches.
                for (entry in syncEntries) {
                    // Each entry is removed once its sync has run, so an entry of a cancelled job
                    // stays queued for the next one.
                    var synced = false
                    // synced turns true only through executeSync's onSuccess, that is after a
                    // successful create, update or metadata fetch. A document with nothing to
                    // send, or with no row, leaves it false.
                    executeSync(findLocalDocContent(entry.localId), { synced = true }, null)
                    // A cancellation ends the request as an error result, so a cancelled job keeps
                    // the entry.
                    if (isActive) syncEntries.remove(entry)
                    if (synced) {
                        // The row is read again so the callbacks see the server id that
                        // executeSync stored after a create.
                        val fresh = findLocalDocContent(entry.localId)
                        entry.callback?.invoke(fresh?.id)
                        entry.webCallback?.invoke(fresh)
                    }
                }
            }
        }
    }

    /**
     * Starts syncLocalDocs on an IO coroutine and returns at once. onFinish still runs on the main
     * thread when the sync ends, and not at all when nobody is logged in.
     */
    fun syncLocalDocsAsync(onFinish: (() -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            syncLocalDocs(onFinish)
        }
    }

    /**
     * Fetches a document's metadata. executeSync uses it when the cached usn does not match the
     * row's, and hands the data to its own onSuccess.
     */
    suspend fun getFileMeta(paxId: Long, onSuccess: ((Any?) -> Unit)?, onError: (() -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.getFileMeta(paxId) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    /**
     * Joins a document row with its text row. The row is returned, with content filled in, only
     * when both exist and the text is not blank; missing or blank text gives null, as an unknown
     * id does. For example, a new local document saved with an empty content has no text row, so
     * it is not found here.
     */
    suspend fun findLocalDocContent(localId: String?): PaxLocalDoc? {
        if (localId == null || localId.isBlank()) return null
        val doc = localDocDao.getDoc(localId.toString())
        val content = contentDao.getContent(localId.toString())
        doc?.content = content?.content
        if (doc != null && content != null) {
            val text = doc.content
            if (text != null && !text.isBlank()) {
                return doc
            }
        }
        return null
    }

    /**
     * Writes a document to the two tables. The caller's object is copied, so clearing content
     * below does not touch it. Text is written only when it is not blank, together with the
     * history that the existing text row builds from the new text. The document row is always
     * written with content null, so text lives only in the text table. Passing content null
     * therefore updates the row and leaves the stored text as it was.
     */
    suspend fun saveLocalDoc(doc: PaxLocalDoc?) {
        if (doc == null || doc.localId.isNullOrBlank()) return
        val copy = doc.copy()
        val content = copy.content
        if (content != null && !content.isBlank()) {
            val existing = contentDao.getContent(copy.localId.toString())
            val entity = PaxLocalDocContent(
                copy.localId.toString(),
                copy.content,
                existing?.addAndReturnHistory(copy.content)
            )
            // Runs as a Room write inside a transaction, as the true argument asks.
            CoroutinesRoom.execute(contentDao.db, true, DaoWriteCallable(5, contentDao, entity))
        }
        copy.content = null
        CoroutinesRoom.execute(localDocDao.db, true, DaoWriteCallable(7, localDocDao, copy))
    }

    /**
     * Syncs every local row of the current user, one after another, on an IO coroutine that this
     * call waits for through join. Within one call, syncs of different documents therefore do not
     * overlap. A logged-out user ends here without onFinish.
     */
    suspend fun syncLocalDocs(onFinish: (() -> Unit)?) {
        if (!UserSession.isLoggedIn()) {
            isSyncing = false
            return
        }
        val docs = ArrayList<PaxLocalDoc>()
        val local = loadLocalDocs()
        if (local != null) {
            docs.addAll(local)
        }
        GlobalScope.launch(Dispatchers.IO) {
            for (doc in docs) {
                executeSync(doc, null, null)
            }
        }.join()
        // onFinish is launched on the main thread and not awaited, so this call can return before
        // it runs.
        GlobalScope.launch(Dispatchers.Main) {
            onFinish?.invoke()
        }
    }

    /**
     * Sends a change to an existing document. A null name or content goes into the request as
     * null, and usn is the version the device last had. A null showError counts as true and is
     * passed to handleApiCall as its flag.
     */
    suspend fun updateDocOnServer(
        paxId: Long,
        name: String?,
        content: String?,
        usn: Long?,
        showError: Boolean?,
        onSuccess: ((Any?) -> Unit)?,
        onError: (() -> Unit)?
    ): ServiceResult<*> {
        val check = showError ?: true
        val result = handleApiCall(check) { api.updateDoc(UpdateDocRequest(paxId, name, content, usn)) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    /**
     * Unlike updateDocOnServer, this sends a null name or content as an empty string.
     */
    suspend fun createDocOnServer(
        parentId: Long,
        name: String?,
        content: String?,
        showError: Boolean?,
        onSuccess: ((Any?) -> Unit)?,
        onError: (() -> Unit)?
    ): ServiceResult<*> {
        val check = showError ?: true
        val result = handleApiCall(check) { api.createDoc(CreateDocRequest(parentId, name.orEmpty(), content.orEmpty())) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    /**
     * Deletes the text row first, then the document row, each in its own transaction; a null or
     * blank id does nothing.
     */
    suspend fun deleteLocalDoc(localId: String?) {
        if (localId == null || localId.isBlank()) return
        CoroutinesRoom.execute(contentDao.db, true, DaoWriteCallable(6, contentDao, localId))
        CoroutinesRoom.execute(localDocDao.db, true, DaoWriteCallable(8, localDocDao, localId))
    }

    /**
     * Brings one local document to the server and records the answer in its row. The row's flags
     * choose one of three cases. isNeedToBeSync creates the document. Otherwise isDirty updates it
     * when the row has a server id. Otherwise, when the server id is known and the cached usn does
     * not match, the metadata is fetched. A null document, or a case with nothing to do, calls
     * neither callback.
     */
    suspend fun executeSync(localDoc: PaxLocalDoc?, onSuccess: ((Any?) -> Unit)?, onFailure: ((String) -> Unit)?) {
        Log.d("pitaya", "executeSync: LocalDoc=$localDoc")
        val doc = localDoc ?: return
        val connectivityManager =
            AppContextHolder.sApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeInfo = connectivityManager.activeNetworkInfo
        // Offline, onFailure gets the network error text and no request is made.
        if (activeInfo == null || !activeInfo.isAvailable) {
            Log.e("pitaya", "executeSync: 网络不可用")
            if (onFailure != null) {
                onFailure.invoke(PaxApplication.sApplication.getString(R.string.network_error))
            }
            return
        }


        // The cached list entry of this document, looked up first by server id and then by local
        // id when none matches. It gives the server id and the usn the list last saw.
        var meta = cachedDocs.firstOrNull {
            val file = it.metadata as? DeltaFile
            file != null && file.id == doc.id
        }
        if (meta == null) {
            meta = cachedDocs.firstOrNull {
                (it.metadata as? DeltaFile)?.localId == doc.localId
            }
        }
        // A row made offline may already appear in the list with a server id. The row takes that
        // id and is saved, so the branches below treat it as an existing document.
        if (doc.id <= 0L && meta != null && meta.paxId > 0L) {
            doc.id = meta.paxId
            saveLocalDoc(doc)
        }

        // usnMatch is true only when the cached entry has a usn equal to the row's. With no entry,
        // or no usn, it is false, which leads to a metadata fetch below.
        val metaUsn = (meta?.metadata as? DeltaFile)?.usn
        val usnMatch = if (metaUsn != null) {
            val file = meta?.metadata as? DeltaFile
            file != null && file.usn == doc.usn
        } else {
            false
        }

        if (!doc.isNeedToBeSync) {
            if (doc.isDirty) {
                Log.e("pitaya", "jdoe execute sync ${doc.id}: isDirty")
                // A dirty row without a server id sends nothing and returns.
                if (doc.id > 0L) {
                    val id = doc.id
                    // Only the dirty parts are sent: the name when nameDirty is above 0, and the
                    // text from the text table when contentDirty is above 0. The part that is not
                    // dirty stays null.
                    val name = if (doc.nameDirty > 0) doc.name else null
                    val content = if (doc.contentDirty > 0) {
                        contentDao.getContent(doc.localId)?.content
                    } else {
                        null
                    }
                    val result = updateDocOnServer(
                        id,
                        name,
                        content,
                        doc.usn,
                        true,
                        { data -> onSuccess?.invoke(data) },
                        { onFailure?.invoke(doc.localId.toString()) }
                    )
                    // The server has the change: the row is clean at the server's usn.
                    if (result is SuccessResult<*>) {
                        saveLocalDoc(doc.copy(usn = (result.data as UpdateDocResponse).usn, nameDirty = 0, contentDirty = 0, content = null))
                    }
                }
                return
            }
            // The metadata only reaches onSuccess; the row's usn is not changed here.
            if (doc.id > 0L && !usnMatch) {
                Log.e("pitaya", "jdoe execute sync ${doc.id}: other get file meta")
                getFileMeta(
                    doc.id,
                    { data -> onSuccess?.invoke(data) },
                    { onFailure?.invoke(doc.localId.toString()) }
                )
            }
            return
        }
        Log.e("pitaya", "jdoe execute sync ${doc.id}: create")
        // Creating uses the row's parent folder and name, with the text table's content. With no
        // text row, content is null, which createDocOnServer sends as an empty string.
        val parentId = doc.parentId
        val name = doc.name
        val content = contentDao.getContent(doc.localId)
        val result = createDocOnServer(
            parentId,
            name,
            content?.content,
            true,
            { data -> onSuccess?.invoke(data) },
            { onFailure?.invoke(doc.localId.toString()) }
        )
        // The row keeps the server's id, so later syncs update the doc instead of creating it again.
        if (result is SuccessResult<*>) {
            saveLocalDoc(doc.copy(id = (result.data as CreateDocResponse).pax_id, nameDirty = 0, contentDirty = 0, content = null))
        }
    }

    /**
     * Returns the cached work files of a folder, sorted and filtered, without a request. The sort
     * is done in place on cachedDocs, so it also changes the order that every other reader of the
     * list sees. time_desc, name and create_time_desc sort by the DeltaFile's update time, its
     * title and its create time. Any other value sorts by the highest paxId first and then puts
     * delta documents last.
     */
    fun listWorkDocs(sortType: String?, tag: String?, folderId: Long?, keyword: String?): List<PaxDoc> {
        val docs = cachedDocs
        var list: List<PaxDoc> = docs
        try {
            when (sortType) {
                "time_desc" -> if (docs.size > 1) {
                    docs.sortWith(compareByDescending<PaxDoc> { (it.metadata as? DeltaFile)?.updateTime })
                }
                "name" -> if (docs.size > 1) {
                    docs.sortWith(compareBy<PaxDoc> { it.metadata?.title() })
                }
                "create_time_desc" -> if (docs.size > 1) {
                    docs.sortWith(compareByDescending<PaxDoc> { (it.metadata as? DeltaFile)?.createTime })
                }
                else -> {
                    if (docs.size > 1) {
                        docs.sortWith(compareByDescending<PaxDoc> { it.paxId })
                    }
                    // Moves delta docs behind all other entries.
                    val deltaDocs = ArrayList<PaxDoc>()
                    for (doc in docs) {
                        if (doc.type == PaxFileType.DELTA.requestType) {
                            deltaDocs.add(doc)
                        }
                    }
                    docs.removeAll { it.type == PaxFileType.DELTA.requestType }
                    docs.addAll(deltaDocs)
                }
            }
        } catch (e: Throwable) {
            // If sorting throws while the device is online, the server's list from fetchList is
            // returned as it is, without the folder, tag and keyword filters. Offline, the filters
            // run on the cache in whatever order it holds.
            val connectivityManager =
                AppContextHolder.sApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeInfo = connectivityManager.activeNetworkInfo
            if (activeInfo != null && activeInfo.isAvailable) {
                val remote = ArrayList<PaxDoc>()
                runBlocking {
                    remote.addAll(fetchList().filterIsInstance<PaxDoc>())
                }
                return remote
            }
        }
        // Outside the work folder, or in it without a tag or keyword, only direct children of
        // folderId stay. A tag or keyword in the work folder searches every cached entry instead,
        // whatever its parent. For example, a keyword with the work folder's id also finds
        // documents in its subfolders.
        if (folderId != PaxFolderType.WORK.id || (tag.isNullOrBlank() && keyword.isNullOrBlank())) {
            list = docs.filter { it.parent == folderId }
        }
        // A tag keeps only DeltaFile entries whose tags contain it, so folders drop out.
        if (tag != null && !tag.isBlank()) {
            list = list.filter {
                val file = it.metadata as? DeltaFile
                file != null && file.tags?.contains(tag) == true
            }
        }
        val result: List<PaxDoc>
        // A keyword matches through WordMatcher or as a plain substring, on either the title or
        // the description.
        if (keyword != null && !keyword.isBlank()) {
            val matched = ArrayList<PaxDoc>()
            for (doc in list) {
                val metadata = doc.metadata
                if (WordMatcher.matches(metadata?.title(), keyword) ||
                    WordMatcher.matches(metadata?.desc(), keyword) ||
                    metadata?.title()?.contains(keyword) == true ||
                    metadata?.desc()?.contains(keyword) == true
                ) {
                    matched.add(doc)
                }
            }
            for (doc in matched) {
                val file = doc.metadata as? DeltaFile
                if (file != null) {
                    // Each match's highlight list is the whole keyword followed by the words
                    // WordMatcher.splitWords finds in it. For example, if splitWords gives big and
                    // data for big data, the list is [big data, big, data].
                    val highlight = arrayListOf(keyword)
                    highlight.addAll(WordMatcher.splitWords(keyword).map { it.text.toString() })
                    file.highlight = highlight
                }
            }
            result = matched
        } else {
            // Without a keyword, every listed DeltaFile has its highlight emptied, so marks from
            // an earlier search are cleared.
            for (doc in list) {
                val file = doc.metadata as? DeltaFile
                if (file != null) {
                    file.highlight = ArrayList()
                }
            }
            result = list
        }
        return result
    }

    suspend fun getWorkOverview(callback: ((Any?) -> Unit)?): ServiceResult<*> {
        // The callback runs only on success; the result is returned either way.
        val result = executeRequest { api.getWorkOverview() }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }


    suspend fun queryDoc(paxId: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        // The callback runs only on success; no event follows.
        val result = executeRequest { api.queryDoc(paxId) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }


    suspend fun uploadBookFile(file: File, onSuccess: ((Any?) -> Unit)?, onError: (() -> Unit)?): ServiceResult<*> {
        // Unlike the other imports, no file-change event is posted after success.
        val result = executeRequest { api.uploadFile(file) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    suspend fun addCollectionItem(content: String?, folderId: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.addCollectionItem(folderId, content) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            // Success posts a file-add event for the collection list, whatever folderId was.
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
        }
        return result
    }

    suspend fun fetchPage(page: Int, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        // The callback runs only on success.
        val result = executeRequest { api.fetchPage(page) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    suspend fun fetchList(): List<*> {
        // safeRequest gets false as its flag. Any result other than a SuccessResult gives an empty
        // list, and the success data is cast to a list.
        val result = safeRequest(false) { api.fetchList() }
        if (result is SuccessResult<*>) {
            return result.data as List<*>
        }
        return ArrayList<Any>()
    }

    suspend fun updateDocType(paxId: Long, type: Int, bizType: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.updateDocType(paxId, type) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            // The event carries the caller's bizType with no action.
            EventBus.getInstance().post(PaxFileChangedEvent(bizType = bizType))
        }
        return result
    }

    suspend fun querySharedDoc(key: String?, onSuccess: ((Any?) -> Unit)?, onError: (() -> Unit)?): ServiceResult<*> {
        // A SuccessResult hands its data to onSuccess; any other result calls onError.
        val result = executeRequest { api.querySharedDoc(key) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    suspend fun addLinkToCollection(url: String?, title: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.addLinkToCollection(url, title) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            // After success, the collection root is fetched again on a coroutine that nothing
            // waits for. Its result is dropped, and runCatching covers only launching it.
            runCatching {
                GlobalScope.launch {
                    fetchCollectionRoot()
                }
            }
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
        }
        return result
    }


    suspend fun addSampleRead(content: String?, folderId: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        // The callback runs only on success; unlike addCollectionItem, no event is posted.
        val result = executeRequest { api.addSampleRead(folderId, content) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    suspend fun fetchCollectionRoot(): ServiceResult<*> {
        // The collection folder's id comes from UserSession.
        val folderId = UserSession.getCollectionFolderId()
        return executeRequest { api.getCollectionRoot(folderId) }
    }

    suspend fun addCollection(title: String, link: String?, image: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val folderId = UserSession.getCollectionFolderId()
        // A nonblank image is passed through com.bumptech.glide.e.k before it is sent; a null or
        // blank one is sent as it is.
        val imageUrl = if (image != null && !image.isBlank()) com.bumptech.glide.e.k(image) else image
        val result = executeRequest { api.addCollection(folderId, title, link, imageUrl) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            runCatching {
                GlobalScope.launch {
                    fetchCollectionRoot()
                }
            }
            // The event carries the title as its key.
            EventBus.getInstance().post(
                PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION", keys = arrayListOf(title))
            )
        }
        return result
    }

    suspend fun submitWorkRequest(id: Int, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.submitWorkRequest(id) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            // Success posts a change of the work list with no action.
            EventBus.getInstance().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
        }
        return result
    }

    suspend fun addToFolder(
        content: String?,
        folderId: Long,
        type: Int?,
        bizType: String?,
        callback: ((Any?) -> Unit)?
    ): ServiceResult<*> {
        val result = executeRequest { api.addToFolder(folderId, content, type) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            // The file-add event names the caller's bizType.
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", bizType))
        }
        return result
    }


    suspend fun importDocFile(
        file: File,
        type: PaxDocType,
        folderId: Long,
        notify: Boolean = true,
        onSuccess: ((Any?) -> Unit)?,
        onError: (() -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest { api.importDocFile(file, type, folderId) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
            // With notify false, no event is posted; when posted, the event names the collection
            // list.
            if (notify) {
                EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
            }
        } else {
            onError?.invoke()
        }
        return result
    }

    suspend fun createDocument(
        parentId: Long,
        name: String?,
        content: String?,
        showError: Boolean? = true,
        onSuccess: ((Any?) -> Unit)?,
        onError: (() -> Unit)?
    ): ServiceResult<*> {
        val check = showError ?: true
        // Uses safeRequest, with showError as its flag (null counts as true); no event follows.
        val result = safeRequest(check) { api.createDocument(parentId, name, content) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    suspend fun importFileToWork(
        name: String?,
        file: File,
        folderId: Long,
        notify: Boolean = true,
        onSuccess: ((Any?) -> Unit)?,
        onError: (() -> Unit)?
    ): ServiceResult<*> {
        val result = executeRequest { api.importFileToWork(folderId, name, file) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
            // Same as importDocFile, except that the event names the work list.
            if (notify) {
                EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_WORK"))
            }
        } else {
            onError?.invoke()
        }
        return result
    }

    suspend fun addCollectionByUrl(url: String?, title: String?): ServiceResult<*> {
        val folderId = UserSession.getCollectionFolderId()
        // There is no callback; only success posts a file-add event for the collection list.
        val result = executeRequest { api.addCollectionByUrl(folderId, url, title) }
        if (result is SuccessResult<*>) {
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
        }
        return result
    }

    suspend fun updateFolder(paxId: Long?, name: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.updateFolder(paxId, name) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            // Success posts a change of the work list with no action.
            EventBus.getInstance().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
        }
        return result
    }

    suspend fun queryByKey(key: String?, onSuccess: ((Any?) -> Unit)?, onError: (() -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.queryByKey(key) }
        // A SuccessResult hands its data to onSuccess; any other result calls onError.
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }


    suspend fun fetchPaperCheckDoc(paxId: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        // The request is fetchDocDetail; the callback runs only on success.
        val result = executeRequest { api.fetchDocDetail(paxId) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }


    suspend fun fetchDocContent(
        paxId: Long,
        showError: Boolean? = true,
        onSuccess: ((Any?) -> Unit)?,
        onError: (() -> Unit)? = null
    ): ServiceResult<*> {
        val check = showError ?: true
        // Uses safeRequest, with showError as its flag (null counts as true).
        val result = safeRequest(check) { api.fetchDocContent(paxId) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    /**
     * PrefStore is one shared holder that other code may point at another file;
     * WordLibUpdateCoroutine, for one, calls useBizPrefs. Every read and write of the work list
     * calls this first to point the holder back at pax_user, replacing the preferences, the editor
     * and the name together.
     */
    private fun ensureUserPrefs() {
        if (PrefStore.prefName != "pax_user") {
            val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefStore.sharedPreferences = sharedPreferences
            PrefStore.editor = sharedPreferences.edit()
            PrefStore.prefName = "pax_user"
        }
    }

    /**
     * A null or blank title becomes an untitled name in the UI language: a Chinese one when
     * LanguageUtils.isChinese, otherwise Untitled.
     */
    fun titleOrUntitled(raw: String?): String {
        if (raw != null && !raw.isBlank()) {
            return raw
        }
        return if (LanguageUtils.isChinese()) {
            "无标题文档"
        } else {
            "Untitled"
        }
    }

    /**
     * Looks in cachedDocs first. A miss, or a blank localId, falls back to a database search under
     * runBlocking, which blocks the calling thread until the DAO answers.
     */
    fun findLocalIdByPaxId(paxId: Long?): String? {
        val file = cachedDocs.firstOrNull { it.paxId == paxId }?.metadata as? DeltaFile
        val localId = file?.localId
        if (localId != null && !localId.isBlank()) {
            return localId
        }
        var found: String? = null
        runBlocking {
            found = loadLocalDocs()?.firstOrNull { it.id == paxId }?.localId
        }
        return found
    }

    /**
     * A positive paxId found in the cache wins. Otherwise the answer is the matching row's id,
     * under runBlocking, whatever value that row holds.
     */
    fun findPaxIdByLocalId(localId: String?): Long? {
        if (localId == null || localId.isBlank()) return null
        val paxId = cachedDocs.firstOrNull {
            (it.metadata as? DeltaFile)?.localId == localId
        }?.paxId
        if (paxId != null && paxId > 0L) {
            return paxId
        }
        var found: Long? = null
        runBlocking {
            found = loadLocalDocs()?.firstOrNull { it.localId == localId }?.id
        }
        return found
    }

    /**
     * Sets the lock flag on a document or folder and on everything below it. A null or negative
     * paxId does nothing. DeltaFiles directly inside are marked, and each subfolder is marked by
     * the recursive call. For example, folder 5 holding document 9 and folder 6, which holds
     * document 11, marks 5, 9, 6 and 11.
     */
    fun setLockRecursive(paxId: Long?, locked: Boolean) {
        if (paxId == null || paxId < 0L) return
        for (doc in cachedDocs) {
            when (val metadata = doc.metadata) {
                is DeltaFile -> {
                    if (doc.paxId == paxId || doc.parent == paxId) {
                        metadata.lock = locked
                    }
                }
                is Folder -> {
                    if (doc.paxId == paxId) {
                        metadata.lock = locked
                    }
                    if (doc.parent == paxId) {
                        setLockRecursive(doc.paxId, locked)
                    }
                }
            }
        }
    }

    fun saveWorkFiles(list: List<PaxDoc>) {
        ensureUserPrefs()
        val key = "MY_WORK_FILES_${UserSession.currentUserId()}"
        // Stores the list as Gson JSON under MY_WORK_FILES_ followed by the user id, written
        // synchronously; loadWorkFilesFromStore reads the same key.
        SharedPrefsUtils.putPrefSync(ApiConfig.gson.toJson(list), key)
    }

    fun loadWorkFilesFromStore(): List<PaxDoc> {
        ensureUserPrefs()
        val key = "MY_WORK_FILES_${UserSession.currentUserId()}"
        val raw = PrefStore.sharedPreferences.getString(key, "")
        // A missing or blank value gives an empty list. A stored value is parsed back with the
        // same Gson and a List<PaxDoc> type token.
        if (raw != null && !raw.isBlank()) {
            val type = object : TypeToken<List<PaxDoc>>() {}.type
            return ApiConfig.gson.fromJson<List<PaxDoc>>(raw, type)!!
        }
        return emptyList()
    }

    /**
     * Drops a document and, recursively, its children from cachedDocs and deletes their local
     * rows. For the top document, unless skipStore is set, the saved list is reloaded and its
     * entry's parent is set to the trash box before the list is saved again. For example, deleting
     * folder 5 puts its saved entry in the trash box, while its children only leave the cache.
     */
    fun removeDoc(paxId: Long, skipStore: Boolean) {
        for (doc in cachedDocs) {
            if (doc.paxId == paxId) {
                cachedDocs.remove(doc)
                if (!skipStore) {
                    val list = ArrayList(loadWorkFilesFromStore())
                    val entry = list.firstOrNull { it.paxId == paxId }
                    if (entry != null) {
                        entry.parent = PaxFolderType.TRASHBOX.id
                    }
                    saveWorkFiles(list)
                }
                // Local rows are deleted on an IO coroutine that is not awaited. An entry without
                // a DeltaFile local id deletes nothing.
                GlobalScope.launch(Dispatchers.IO) {
                    deleteLocalDoc((doc.metadata as? DeltaFile)?.localId)
                }
            }
            if (doc.parent == paxId) {
                // Children pass skipStore true, so their saved entries keep their old parent.
                removeDoc(doc.paxId, true)
            }
        }
    }

    /**
     * Builds list entries for local rows the server does not yet know. A row is skipped when it
     * has both a positive id and a positive usn, or when it sits in the trash box or the VOID
     * folder. For example, a row made offline with id 0 and usn 0 in the work folder is listed,
     * under its local title or the untitled name.
     */
    suspend fun loadUnsyncedLocalDocs(): ArrayList<PaxDoc> {
        val docs = loadLocalDocs()
        val result = ArrayList<PaxDoc>()
        if (docs != null) {
            for (doc in docs) {
                if ((doc.id > 0L && doc.usn > 0L) || doc.parentId == PaxFolderType.TRASHBOX.id ||
                    doc.parentId == PaxFolderType.VOID.id
                ) {
                    continue
                }
                val file = DeltaFile(
                    doc.id,
                    titleOrUntitled(doc.name),
                    doc.previewString,
                    usn = doc.usn,
                    createTime = doc.createTime,
                    updateTime = doc.updateTime,
                    localId = doc.localId
                )
                result.add(PaxDoc(PaxFileType.DELTA.requestType, doc.id, doc.parentId, file))
            }
        }
        return result
    }

    /**
     * Creates a local document for the page's editor and starts its first sync. The local id is
     * rebuilt from request.paxId and overwrites the request's own. A null parent becomes the work
     * folder. The row is saved, added to cachedDocs, and its local id reaches the callback before
     * any sync runs.
     */
    suspend fun createLocalDoc(request: H5LocalPaxDocRequest?, callback: ((String) -> Unit)?) {
        if (request == null) return
        request.localId = buildLocalId(request.paxId)
        val localId = request.localId.toString()
        val parentId = request.parentId
        val folderId = parentId ?: PaxFolderType.WORK.id
        val doc = PaxLocalDoc(
            localId,
            parentId = folderId,
            name = titleOrUntitled(request.name),
            previewString = request.previewString,
            content = request.content
        )
        saveLocalDoc(doc)
        val file = DeltaFile(
            name = titleOrUntitled(doc.name),
            desc = doc.previewString,
            usn = doc.usn,
            createTime = doc.createTime,
            updateTime = doc.updateTime,
            localId = doc.localId
        )
        cachedDocs.add(PaxDoc(PaxFileType.DELTA.requestType, doc.id, doc.parentId, file))
        callback?.invoke(doc.localId)
        // Once the document has synced, its server id is written back to request.paxId.
        enqueueSyncLocalId(request.localId, true, { paxId -> request.paxId = paxId })
    }

    suspend fun fetchDocFileInfo(paxId: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        // A negative paxId gets a PaxDocFileInfo(-1, -1, -1) and a SuccessResult with no request;
        // 0 and above go to the server.
        if (paxId < 0L) {
            val info = PaxDocFileInfo(-1, -1, -1)
            callback?.invoke(info)
            return SuccessResult(info)
        }
        val result = handleApiCall(false) { fetchPaxCall(paxId) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    /**
     * Reads the server ids of the current user's local rows with a raw Room query on
     * pax_local_doc_table. It runs outside a transaction (the false argument) under a cancellation
     * signal, and the result is cast to a list of Long.
     */
    suspend fun loadLocalDocIds(callback: (List<Long>) -> Unit) {
        val uid = UserSession.currentUserId()
        val dao = localDocDao
        val query = RoomSQLiteQuery.acquire("SELECT id FROM pax_local_doc_table WHERE uid=?", 1)
        query.bindLong(1, uid)
        val signal: CancellationSignal = DBUtil.createCancellationSignal()!!
        val ids = CoroutinesRoom.execute(dao.db, false, signal, LocalDocQueryCallable(dao, query, 2))
        callback(ids as List<Long>)
    }

    /**
     * Renames a document on the server and in its local row. When the paxId is among the local
     * rows, the callback first gets the new title before any request. On failure the result is
     * returned with no further callback. On success the callback runs again, with the server data.
     */
    suspend fun renameDoc(paxId: Long, title: String?, from: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        loadLocalDocIds { ids ->
            if (ids.contains(paxId)) {
                callback?.invoke(title)
            }
        }
        val result = executeRequest { renameDocFile(paxId, title.orEmpty()) }
        if (result !is SuccessResult<*>) {
            return result
        }
        callback?.invoke(result.data)
        val name = title.orEmpty()
        // The success data is read as a number and stored as the row's new usn together with the
        // name.
        val usn = (result.data as Number).toLong()
        val dao = localDocDao
        CoroutinesRoom.execute(dao.db, true, RenameLocalDocCallable(dao, name, usn, paxId))
        // A rename made by the background sync posts no event.
        if (from != "background_auto_sync") {
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_RENAME", from, arrayListOf(paxId)))
        }
        return result
    }

    suspend fun copyDoc(paxId: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        // duplicateFileLambda builds the call that is invoked inside the request.
        val result = executeRequest { duplicateFileLambda(paxId)() }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_WORK"))
        }
        return result
    }

    /**
     * Finds a local document for the page's editor. A null or blank local id gives null. A local
     * row with text is returned at once. Otherwise a positive paxId, from the request or found by
     * local id, leads to a second lookup by that paxId's local id. The callback then runs later on
     * an IO thread, with null when nothing is found.
     */
    suspend fun getLocalDocForH5(request: H5LocalPaxDocRequest?, callback: (PaxLocalDoc?) -> Unit) {
        val localId = request?.localId
        if (localId == null || localId.isBlank()) {
            callback(null)
            return
        }
        val doc = findLocalDocContent(request?.localId)
        if (doc != null) {
            callback(doc)
            return
        }
        val paxId: Long? = if (request?.paxId != null) {
            if (request.paxId!! > 0L) request.paxId else findPaxIdByLocalId(request.localId)
        } else {
            findPaxIdByLocalId(request?.localId)
        }
        if (paxId != null && paxId > 0L) {
            GlobalScope.launch(Dispatchers.IO) {
                callback(findLocalDocContent(findLocalIdByPaxId(paxId)))
            }
            return
        }
        callback(null)
    }

    /**
     * Saves the editor's text under its local id, adding it to the text row's history. It then
     * sets the row's update time and queues the document for sync. A null request or a blank local
     * id does nothing.
     */
    suspend fun saveH5Doc(request: H5LocalPaxDocRequest?) {
        if (request == null) return
        val localId = request.localId
        if (localId == null || localId.isBlank()) return
        val key = request.localId.toString()
        val existing = contentDao.getContent(key)
        val entity = PaxLocalDocContent(
            request.localId.toString(),
            request.content,
            existing?.addAndReturnHistory(request.content)
        )
        CoroutinesRoom.execute(contentDao.db, true, DaoWriteCallable(5, contentDao, entity))
        val docKey = request.localId.toString()
        val time = System.currentTimeMillis() / 1000
        // The row's update time is set in seconds.
        CoroutinesRoom.execute(localDocDao.db, true, TouchLocalDocCallable(localDocDao, time, docKey))
        enqueueSyncLocalId(request.localId)
    }

    /**
     * Renames the local row through titleOrUntitled, sets its update time in seconds and queues
     * the document for sync. A null request or a blank local id does nothing.
     */
    suspend fun updateH5Doc(request: H5LocalPaxDocRequest?) {
        if (request == null) return
        val localId = request.localId
        if (localId == null || localId.isBlank()) return
        val key = request.localId.toString()
        val name = titleOrUntitled(request.name.toString())
        val time = System.currentTimeMillis() / 1000
        CoroutinesRoom.execute(localDocDao.db, true, RenameTouchLocalDocCallable(localDocDao, name, time, key))
        enqueueSyncLocalId(request.localId)
    }

    /**
     * Every document on the device synced with the server (SetUsnCoroutine): the sync flag is
     * raised, syncLocalDocs sends each one, then onFinish runs on the main thread.
     */
    suspend fun syncAllDocs(onFinish: (() -> Any?)?) {
        isSyncing = true
        syncLocalDocs { onFinish?.invoke() }
    }
}
