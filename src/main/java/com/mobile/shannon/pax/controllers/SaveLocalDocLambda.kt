/*
 * Saves the local document in the caller's coroutine and then switches to the main dispatcher to
 * hand it to the callback. The callback runs only if saving did not throw.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveLocalDocLambda(localPaxDoc: PaxLocalDoc, callback: (PaxLocalDoc) -> Unit) {
    WorkDocManager.saveLocalDoc(localPaxDoc)
    withContext(Dispatchers.Main) {
        callback.invoke(localPaxDoc)
    }
}
