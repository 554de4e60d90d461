package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope

/**
 * CollectionTextHandler's save of the items chosen: they move into the folder (store/moveFile);
 * the loading dialog its caller showed closes either way.
 */
class FolderSaveHandler(val items: List<*>, val folderId: Long, completion: Any?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ids = items.filterIsInstance<PaxDoc>().map { it.paxId }
        WorkDocManager.moveDocs(ids, folderId, "BIZ_TYPE_COLLECTION", null, null)
        DialogHelper.dismissLoading()
    }
}
