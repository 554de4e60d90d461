package com.mobile.shannon.pax.controllers

import api.StoreApi
import com.mobile.shannon.pax.controllers.PaxRequestHelper.Companion.createFilePart
import com.mobile.shannon.pax.controllers.PaxRequestHelper.Companion.createTextBody
import com.mobile.shannon.pax.entity.doc.CreateDocRequest
import com.mobile.shannon.pax.entity.doc.CreateFolderRequest
import com.mobile.shannon.pax.entity.doc.FileListRequest
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.doc.CreatePaxDocRequest
import com.mobile.shannon.pax.entity.doc.ImportHtmlRequest
import com.mobile.shannon.pax.entity.doc.PaxDocType
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.doc.RenameFileRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

// The store requests as WorkDocManager's first-commit members name them, each made by the store API's request that does it.

/** Locks or unlocks a document (LockPaxDoc: the cached files are marked and saved first, then PUT store/lockPax). */
suspend fun StoreApi.updateLock(paxId: Long, lock: Boolean) = LockPaxDoc(paxId, lock)()

/** A page of pageSize (20 when null) of the folder's files, or of those holding keyword anywhere below it (GET store/files). */
suspend fun StoreApi.getFolderFiles(
    folderId: Long, types: List<String>?, sort: String?, tag: String?, page: Int, pageSize: Int?, keyword: String?, excludes: List<String>?
): List<PaxDoc> {
    val size = pageSize ?: 20
    return getFiles(folderId, types, excludes, tag, keyword, (page.toLong() * size).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(), size, sort)
}

/** Makes a folder in the folder parentId (POST store/folder). */
suspend fun StoreApi.createFolder(parentId: Long, name: String?) = createFolder(CreateFolderRequest(parentId, name))

/** Puts files of the trash box back where they were (POST store/recoverFile). */
suspend fun StoreApi.recoverDocs(ids: List<Long>) = recoverFile(FileListRequest(ids))

/** A document's meta (GET store/fileMeta). */
suspend fun StoreApi.queryDoc(paxId: Long) = getFileMeta(paxId)

/** A document's content (GET store/getDelta). */
suspend fun StoreApi.fetchDocContent(paxId: Long) = getDelta(paxId)

/** A document's content for the paper check (GET store/getDelta). */
suspend fun StoreApi.fetchDocDetail(paxId: Long) = getDelta(paxId)

/** A new document in the folder parentId (POST store/doc). */
suspend fun StoreApi.createDocument(parentId: Long, name: String?, content: String?) =
    createDoc(CreateDocRequest(parentId, name.orEmpty(), content.orEmpty()))

/** Renames a folder (POST store/renameFile). */
suspend fun StoreApi.updateFolder(paxId: Long?, name: String?) = renameFile(RenameFileRequest(paxId ?: 0L, name.orEmpty()))

/** A page of 20 of My works (GET store/files). */
suspend fun StoreApi.fetchPage(page: Int) = getFiles(PaxFolderType.WORK.id, null, null, null, null, page * 20, 20, null)

/** All of My works, for a sync (GET store/files/v2). */
suspend fun StoreApi.fetchList() = getFilesV2(PaxFolderType.WORK.id, null, null, null, null, 0, Int.MAX_VALUE, null, true, null, true)

/** The first page of the collection folder's files (GET store/files). */
suspend fun StoreApi.getCollectionRoot(folderId: Long) = getFiles(folderId, null, null, null, null, 0, 20, null)

/** A shared document by its key (GET share/doc). */
suspend fun StoreApi.queryByKey(key: String?) = querySharedDoc(key)

/** Keeps content in the collection folder folderId (POST store/addToFolder). */
suspend fun StoreApi.addCollectionItem(folderId: Long, content: String?) = addToFolder(folderId, content, null)

/** Keeps a sample text to read in the folder folderId (POST store/addToFolder). */
suspend fun StoreApi.addSampleRead(folderId: Long, content: String?) = addToFolder(folderId, content, null)

/** Keeps a web page in the collection folder (POST store/importHtml). */
suspend fun StoreApi.addLinkToCollection(url: String?, title: String?) = importHtml(ImportHtmlRequest(url.orEmpty(), PaxFolderType.COLLECTION.id))

/** Keeps a web page in the folder folderId (POST store/importHtml). */
suspend fun StoreApi.addCollectionByUrl(folderId: Long, url: String?, title: String?) = importHtml(ImportHtmlRequest(url.orEmpty(), folderId))

/** Collects a web page by its link, title and image in the folder folderId (POST store/createpax). */
suspend fun StoreApi.addCollection(folderId: Long, title: String, link: String?, imageUrl: String?) =
    createPaxDoc(CreatePaxDocRequest().apply {
        discoverType = "html"
        discoverID = link
        name = title
        parent = folderId
        type = "discover"
        createTime = System.currentTimeMillis() / 1000
        updateTime = createTime
    })

/** A book file kept in the collection folder as its kind (POST store/uploadpax). */
suspend fun StoreApi.uploadFile(file: File) = uploadPax(
    createFilePart("file", file),
    mapOf("type" to createTextBody(file.extension.lowercase()), "parent_id" to createTextBody(PaxFolderType.COLLECTION.id.toString()))
)

/** A document made of a word or text file in the folder folderId (POST store/fileToDoc). */
suspend fun StoreApi.importDocFile(file: File, type: PaxDocType, folderId: Long) =
    createPaxDocFromFile(createFilePart("file", file), mapOf("type" to createTextBody(type.id), "parent_id" to createTextBody(folderId.toString())))

/** A document named name made of a file in the folder folderId (POST store/fileToDoc). */
suspend fun StoreApi.importFileToWork(folderId: Long, name: String?, file: File) = createPaxDocFromFile(
    if (name.isNullOrBlank()) createFilePart("file", file)
    else MultipartBody.Part.createFormData("file", name + "." + file.extension, file.asRequestBody(null)),
    mapOf("parent_id" to createTextBody(folderId.toString()))
)
