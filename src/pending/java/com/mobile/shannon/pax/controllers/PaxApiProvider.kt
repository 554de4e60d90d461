package com.mobile.shannon.pax.controllers

import android.content.Context
import android.net.ConnectivityManager
import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import appcontext.AppContextHolder
import com.google.gson.reflect.TypeToken
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.database.PaxRoomDatabase
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.doc.H5LocalPaxDocRequest
import com.mobile.shannon.pax.entity.doc.PaxDocFileInfo
import com.mobile.shannon.pax.entity.doc.PaxDocType
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent
import com.mobile.shannon.pax.entity.doc.SyncLocalIdEntity
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.Folder
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.widget.getwordtextview.WordMatcher
import dao.DaoWriteCallable
import dao.LocalDocQueryCallable
import dao.RenameLocalDocCallable
import dao.RenameTouchLocalDocCallable
import dao.TouchLocalDocCallable
import events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import network.KeyItem
import api.StoreApi
import prefs.PrefStore
import provider.AppProvider
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide holder for the cached work-file list, the Room DAOs for local docs and their
 * content, and the queue of local docs waiting to sync.
 */
object PaxApiProvider : PaxRequestHelper() {

    // The local documents (syncJob, isSyncing, syncEntries, loadLocalDocs, enqueueSyncLocalId, syncLocalDocsAsync,
    // getFileMeta, findLocalDocContent, saveLocalDoc, syncLocalDocs, updateDocOnServer,
    // createDocOnServer, deleteLocalDoc, executeSync) stand in WorkDocManager, the name callers give them.

    val api: StoreApi by lazy {
        KeyItem.create(StoreApi::class.java)
    }

    val localDocDao = PaxRoomDatabase.getInstance().localDocDao()

    val contentDao = PaxRoomDatabase.getInstance().localDocContentDao()


    init {
        // The init block runs before the cachedDocs initializer below, so the preferences are
        // switched to "pax_user" before the cache is read from them.
        ensureUserPrefs()
        // Reads the stored latest USN; the value is not used here.
        PrefStore.sharedPreferences.getInt("${UserSession.currentUserId()}_LocalLatestUsn", -1)
    }

    /**
     * Starts with the docs saved in preferences and adds local docs the server does not yet know.
     * runBlocking means the first access to this object blocks its thread until the Room query
     * returns.
     */
    val cachedDocs: CopyOnWriteArrayList<PaxDoc> = CopyOnWriteArrayList<PaxDoc>().also { list ->
        list.addAll(loadWorkFilesFromStore())
        runBlocking {
            list.addAll(loadUnsyncedLocalDocs())
        }
    }

    /**
     * Sorting reorders cachedDocs in place, so every caller sees the new order, not only this
     * result.
     */
    fun listWorkDocs(sortType: String?, tag: String?, folderId: Long?, keyword: String?): List<PaxDoc> {
        val docs = cachedDocs
        var list: List<PaxDoc> = docs
        // If anything in the sort throws and a network is available, the server list is returned
        // as is, with no folder, tag or keyword filtering. With no network the method goes on with
        // the cache.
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
                    // The default order is descending paxId, with delta docs moved behind all
                    // other types while keeping their relative order.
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
        // Searching by tag or keyword from the WORK folder covers every cached doc. In any other
        // case only direct children of folderId are kept. For example, folderId = WORK with
        // keyword "abc" searches all folders.
        if (folderId != PaxFolderType.WORK.id || (tag.isNullOrBlank() && keyword.isNullOrBlank())) {
            list = docs.filter { it.parent == folderId }
        }
        if (tag != null && !tag.isBlank()) {
            list = list.filter {
                val file = it.metadata as? DeltaFile
                file != null && file.tags?.contains(tag) == true
            }
        }
        val result: List<PaxDoc>
        if (keyword != null && !keyword.isBlank()) {
            val matched = ArrayList<PaxDoc>()
            for (doc in list) {
                val metadata = doc.metadata
                // A doc matches when WordMatcher matches its title or description, or when either
                // one contains the keyword as a case-sensitive substring.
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
                    // The highlight list holds the whole keyword first, then each word that
                    // WordMatcher splits from it. It is written onto the shared cached metadata.
                    val highlight = arrayListOf(keyword)
                    highlight.addAll(WordMatcher.splitWords(keyword).map { it.text.toString() })
                    file.highlight = highlight
                }
            }
            result = matched
        } else {
            // Clears highlights left over from an earlier search, because the metadata objects are
            // shared with the cache.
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
        val result = executeRequest { api.getWorkOverview() }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }


    suspend fun queryDoc(paxId: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.queryDoc(paxId) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }


    suspend fun uploadBookFile(file: File, onSuccess: ((Any?) -> Unit)?, onError: (() -> Unit)?): ServiceResult<*> {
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
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
        }
        return result
    }

    suspend fun updateLock(
        paxId: Long,
        lock: Boolean,
        onSuccess: ((Any?) -> Unit)?,
        onError: ((Int) -> Unit)?
    ): ServiceResult<*> {
        val result = executeRequest { api.updateLock(paxId, lock) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
            EventBus.getInstance().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
            return result
        }
        if (result is ErrorResult && onError != null) {
            onError.invoke(result.error.code)
        }
        return result
    }

    /**
     * The default pageSize asks for every item in one page when the only requested type is "book",
     * and 20 otherwise.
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
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    suspend fun fetchPage(page: Int, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.fetchPage(page) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    suspend fun fetchList(): List<*> {
        val result = safeRequest(false) { api.fetchList() }
        if (result is SuccessResult<*>) {
            return result.data as List<*>
        }
        return ArrayList<Any>()
    }

    suspend fun recoverDocs(ids: ArrayList<Long>, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.recoverDocs(ids) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_RECOVER"))
        }
        return result
    }


    suspend fun updateDocType(paxId: Long, type: Int, bizType: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.updateDocType(paxId, type) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            EventBus.getInstance().post(PaxFileChangedEvent(bizType = bizType))
        }
        return result
    }

    suspend fun querySharedDoc(key: String?, onSuccess: ((Any?) -> Unit)?, onError: (() -> Unit)?): ServiceResult<*> {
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
        val result = executeRequest { api.addSampleRead(folderId, content) }
        if (result is SuccessResult<*> && callback != null) {
            callback.invoke(result.data)
        }
        return result
    }

    suspend fun fetchCollectionRoot(): ServiceResult<*> {
        val folderId = UserSession.getCollectionFolderId()
        return executeRequest { api.getCollectionRoot(folderId) }
    }

    suspend fun addCollection(title: String, link: String?, image: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val folderId = UserSession.getCollectionFolderId()
        val imageUrl = if (image != null && !image.isBlank()) com.bumptech.glide.e.k(image) else image
        val result = executeRequest { api.addCollection(folderId, title, link, imageUrl) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            runCatching {
                GlobalScope.launch {
                    fetchCollectionRoot()
                }
            }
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
            EventBus.getInstance().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
        }
        return result
    }


    suspend fun createFolder(parentId: Long, name: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.createFolder(parentId, name) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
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
        val result = executeRequest { api.addCollectionByUrl(folderId, url, title) }
        if (result is SuccessResult<*>) {
            EventBus.getInstance().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_COLLECTION"))
        }
        return result
    }

    suspend fun uploadImage(file: File): ServiceResult<*> {
        return executeRequest { api.uploadImage(file) }
    }

    suspend fun updateFolder(paxId: Long?, name: String?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.updateFolder(paxId, name) }
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            EventBus.getInstance().post(PaxFileChangedEvent(bizType = "BIZ_TYPE_WORK"))
        }
        return result
    }

    suspend fun queryByKey(key: String?, onSuccess: ((Any?) -> Unit)?, onError: (() -> Unit)?): ServiceResult<*> {
        val result = executeRequest { api.queryByKey(key) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }


    suspend fun fetchPaperCheckDoc(paxId: Long, callback: ((Any?) -> Unit)?): ServiceResult<*> {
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
        val result = safeRequest(check) { api.fetchDocContent(paxId) }
        if (result is SuccessResult<*>) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }
}
