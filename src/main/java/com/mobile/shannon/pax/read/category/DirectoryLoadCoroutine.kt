package com.mobile.shannon.pax.read.category

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener

/**
 * Requests the catalogue of the current book and shows it in this fragment.
 */
suspend fun DirectoryFragment.loadDirectory() {
    val bookId = BookReadUserInfoListener.currentBook.id()
    BookRepository.requestBookDetail(bookId) { CaseDispatcher(27, this)(it) }
}
