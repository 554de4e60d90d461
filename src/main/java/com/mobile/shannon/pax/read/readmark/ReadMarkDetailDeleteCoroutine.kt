/*
 * Passes a detail's id to BookRepository.requestVipStatus, with a DetailDeleteCallback holding
 * that detail and the adapter it belongs to.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMarkDetail

internal suspend fun readMarkDetailDeleteCoroutine(detail: ReadMarkDetail, adapter: ReadMarkDetailAdapter) {
    BookRepository.requestVipStatus(
        detail.id,
        DetailDeleteCallback(detail, adapter)
    )
}
