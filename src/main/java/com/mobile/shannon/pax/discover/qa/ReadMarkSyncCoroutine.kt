/*
 * Looks up the read mark id of the adapter entry at position i. It passes that id to
 * BookRepository.requestVipStatus, together with a ReadMarkCallback bound to the fragment and the
 * same id.
 */
package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.QALike
import kotlinx.coroutines.CoroutineScope

class ReadMarkSyncCoroutine(
    private val thisApply: QAListAdapter,
    private val i: Int,
    private val fragment: QAFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val readMarkId = (thisApply.data[i] as QALike).readMarkId()
        BookRepository.requestVipStatus(readMarkId, ReadMarkCallback(fragment, readMarkId))
    }
}
