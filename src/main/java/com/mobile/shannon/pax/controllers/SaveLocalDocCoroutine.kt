/*
 * Returns a scope-bound suspend block that saves a local document and then passes that same
 * document to the success callback, if one is given.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import kotlinx.coroutines.CoroutineScope

fun saveLocalDocCoroutine(localDoc: PaxLocalDoc, onSuccess: ((PaxLocalDoc) -> Unit)?): suspend CoroutineScope.() -> Unit = {
    WorkDocManager.saveLocalDoc(localDoc)
    onSuccess?.invoke(localDoc)
}
