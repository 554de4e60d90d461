/*
 * Fetches the "textbook" study board from the server for the given book's id, passing a
 * TextBookFragment callback with code 3.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.file.common.Book

internal suspend fun TextBookFragment.TextBookDeleter(book: Book) {
    ExamApiProvider.fetchStudyBoardFromServer("textbook", book.id(), TextBookFragmentCallback(this, 3))
}
