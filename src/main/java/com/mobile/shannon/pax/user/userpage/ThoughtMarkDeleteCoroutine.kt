/*
 * Sends the mark's id, and from the callback runs a ThoughtActionTask with code 1 over the adapter
 * and this mark.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark

suspend fun deleteThoughtMark(mark: ReadMark, adapter: UserThoughtsAdapter) {
    BookRepository.requestVipStatus(mark.markId, { ThoughtActionTask(adapter, mark, 1).invoke() })
}
