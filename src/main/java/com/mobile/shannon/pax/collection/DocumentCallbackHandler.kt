package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.controllers.FolderRepository
import kotlinx.coroutines.CoroutineScope

/** CollectionActionHandler case 0's server step: the removed custom cover is deleted. */
class DocumentCallbackHandler(private val coverId: Int?, completion: Any?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FolderRepository.deleteFolderCover(coverId)
    }
}
