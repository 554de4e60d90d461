/*
 * Renames a document in three places, the cached doc, the stored work-file list and the doc DAO,
 * then reports success on the main thread. Cache and list entries change only when their metadata
 * is a DeltaFile, and they get titleOrUntitled(newName), while the DAO receives newName as given.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.file.common.DeltaFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renamePaxDocContinuation(newName: String, paxId: Long, onSuccess: (Long) -> Unit) {
    PaxApiProvider.cachedDocs.find { it.paxId == paxId }?.let { doc ->
        (doc.metadata as? DeltaFile)?.name = PaxApiProvider.titleOrUntitled(newName)
    }
    val files = PaxApiProvider.loadWorkFiles().toMutableList()
    files.find { it.paxId == paxId }?.let { item ->
        (item.metadata as? DeltaFile)?.name = PaxApiProvider.titleOrUntitled(newName)
    }
    // The whole list is written back, whether or not an entry matched.
    PaxApiProvider.saveWorkFiles(files)
    PaxApiProvider.docDao.renameDoc(newName, paxId)
    // renameDocSuccess runs on Dispatchers.Main only after every storage update above has been
    // issued.
    withContext(Dispatchers.Main) { renameDocSuccess(onSuccess, paxId) }
}
