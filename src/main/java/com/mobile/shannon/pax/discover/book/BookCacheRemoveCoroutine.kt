/*
 * Deletes one book through the repository, then reloads the activity's list so the book drops out.
 */
package com.mobile.shannon.pax.discover.book

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.file.common.Book

suspend fun removeBookCache(book: Book, activity: BookCacheListActivity) {
	BookRepository.deleteBook(book)
	activity.reloadBooks()
}
