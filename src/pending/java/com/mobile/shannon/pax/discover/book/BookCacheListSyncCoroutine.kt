package com.mobile.shannon.pax.discover.book

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.BookRepository

suspend fun syncBookCacheList(activity: BookCacheListActivity) {
	val caseFlag = 7
	// The result goes to a CaseDispatcher built from flag 7 and the activity.
	BookRepository.queryAllBooks(CaseDispatcher(caseFlag, activity))
}
