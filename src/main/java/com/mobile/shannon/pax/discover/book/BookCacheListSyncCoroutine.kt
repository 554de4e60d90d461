package com.mobile.shannon.pax.discover.book

import com.mobile.shannon.pax.controllers.BookRepository

suspend fun syncBookCacheList(activity: BookCacheListActivity) {
	// The result goes to the activity (CaseDispatcher's case 7, moved there).
	BookRepository.queryAllBooks { activity.onBooksLoaded(it) }
}
