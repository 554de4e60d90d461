package com.mobile.shannon.pax.trashbox

import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import kotlinx.coroutines.CoroutineScope

/** The trash menu's first option: doc leaves the trash box for the folder it was deleted from. */
class TrashDeleteCoroutine(
    private val doc: PaxDoc,
    private val activity: TrashBoxActivity,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        WorkDocManager.recoverDocs(listOf(doc.paxId), null)
    }
}
