package com.mobile.shannon.pax.read.category

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener

/**
 * Requests book detail for the current id, handing this fragment to CaseDispatcher case 27.
 */
suspend fun DirectoryFragment.loadDirectory() {
    val bookId = BookReadUserInfoListener.id()
    BookRepository.requestBookDetail(bookId, CaseDispatcher(27, this))
}
