/*
 * Passes a mark's markId to BookRepository.requestVipStatus, with a ReadMarkRemoveCallback holding
 * the adapter, the mark and mode 1.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark

internal suspend fun readMarkRemoveCoroutine(item: ReadMark, adapter: OpenThoughtListAdapter) {
    BookRepository.requestVipStatus(
        item.markId,
        ReadMarkRemoveCallback(adapter, item, 1)
    )
}
