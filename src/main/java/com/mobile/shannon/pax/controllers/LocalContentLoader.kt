package com.mobile.shannon.pax.controllers

import app.dao.getContent
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Reads the text row of a local document, with its edit histories, into [result] (snackbar/a_2's case 21). */
class LocalContentLoader(
    private val result: Ref.ObjectRef<PaxLocalDocContent?>,
    private val localId: String,
    completion: Any?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.element = WorkDocManager.contentDao.getContent(localId)
    }
}
