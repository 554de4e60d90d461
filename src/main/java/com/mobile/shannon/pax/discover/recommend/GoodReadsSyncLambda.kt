/*
 * When invoked, calls BookRepository.requestNewsRead with the GOODREADS request type and the id of
 * the held GoodReads item, and does not use the passed scope.
 */
package com.mobile.shannon.pax.discover.recommend

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.GoodReads
import kotlinx.coroutines.CoroutineScope

class GoodReadsSyncLambda(private val goodReads: GoodReads) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BookRepository.requestNewsRead(PaxFileType.GOODREADS.requestType, goodReads.id())
    }
}
