package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The coroutine blocks of controllers/CallbackTask's cases 0 and 1 (a local document against the server's).

/** The fetched document stored on the device and cached, then handed to callback. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun StoreFetchedDocLambda(continuation: Continuation<*>?, localDoc: PaxLocalDoc, callback: Function1<*, *>?): suspend CoroutineScope.() -> Unit = {
    WorkDocManager.saveLocalDoc(localDoc)
    PaxDocCache.docList.add(localDoc)
    (callback as ((Any?) -> Any?)?)?.invoke(localDoc)
}

/** The server's newer version fetched (store/getDelta) and taken by case 1; onError gets the failure. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun SyncRemoteDocLambda(localDoc: PaxLocalDoc, onResult: Function1<*, *>?, onError: Function1<*, *>?, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val result = WorkDocManager.getDelta(localDoc.id)
    if (result is SuccessResult<*>) CallbackTask(localDoc, onResult, this, 1).invoke(result.data)
    else (onError as ((Any?) -> Any?)?)?.invoke(result)
}

/** A document the server keeps in the trash box (or in no folder) removed from the device. */
@Suppress("UNUSED_PARAMETER")
fun TrashedLocalDocLambda(localDoc: PaxLocalDoc, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    WorkDocManager.deleteLocalDoc(localDoc.localId)
}
