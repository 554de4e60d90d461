/*
 * Returns a block that asks WorkDocManager to sync the local doc by its id.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The receiving scope is captured so that success is posted to the main dispatcher, while onFail
 * runs on whatever thread syncDoc calls it from.
 */
fun SyncLocalDoc(
    localDoc: PaxLocalDoc,
    onSuccess: (PaxDoc.Version) -> Unit,
    onFail: (Exception?) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val scope = this
    WorkDocManager.syncDoc(
        localDoc.id,
        onSuccess = {
            scope.launch(Dispatchers.Main) { onSuccess(it) }
        },
        onFail = {
            onFail(it)
        }
    )
}
