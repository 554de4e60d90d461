/*
 * Deletes all books through the repository, then reloads the activity's list.
 */
package com.mobile.shannon.pax.discover.book

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun reloadBookCacheList(activity: BookCacheListActivity) {
	BookRepository.deleteAllBooks()
	activity.reloadBooks()
}
