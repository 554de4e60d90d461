/*
 * Opens book info in the reader: book-type files reuse info cached on the activity or fetch it
 * remotely, while other types get local info.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.read.BookInfo

suspend fun loadBookInfo(activity: BookReadActivity) {
    // Load book
    if (BookReadUserInfoListener.currentBook.type() == PaxFileType.BOOK.requestType) {
        if (activity.bookInfo != null) {
            activity.openBookInfo(activity.bookInfo!!)
        } else {
            // Storing the fetched info on the activity makes later calls take the cached branch
            // and skip this request.
            BookRepository.requestBookByIdRemote(BookReadUserInfoListener.currentBook.id()) { info ->
                activity.bookInfo = info
                activity.openBookInfo(info)
            }
        }
    } else {
        activity.openBookInfo(BookInfo(titleEn = BookReadUserInfoListener.currentBook.titleEn, titleZh = BookReadUserInfoListener.currentBook.titleZh, type = BookReadUserInfoListener.currentBook.type()))
    }
}
