/*
 * Requests the "textbook" study-board tags for the given book's id, passing a TextBookFragment
 * callback built with code 4.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.file.common.Book

internal suspend fun TextBookFragment.TextBookRemover(book: Book) {
    ExamApiProvider.fetchStudyBoardTags("textbook", book.id(), TextBookFragmentCallback(this, 4))
}
