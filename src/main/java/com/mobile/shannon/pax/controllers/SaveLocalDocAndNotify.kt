/*
 * Saves a local document through WorkDocManager, then runs an optional callback on the main
 * thread.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveLocalDocAndNotify(localDoc: PaxLocalDoc, onSuccess: ((Any?) -> Unit)?) {
    WorkDocManager.saveLocalDoc(localDoc)
    // withContext suspends until the callback finishes on the main thread, and the callback always
    // receives null.
    withContext(Dispatchers.Main) {
        onSuccess?.invoke(null)
    }
}
