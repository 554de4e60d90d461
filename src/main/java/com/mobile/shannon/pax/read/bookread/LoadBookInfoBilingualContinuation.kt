/*
 * Opens book info in the bilingual reader: book-type files reuse info cached on the activity or
 * fetch it remotely once and cache it, while other file types get info built from the current
 * book.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.read.BookInfo

suspend fun loadBookInfoBilingual(activity: BookReadBilingualActivity) {
    // Load book
    if (BookReadUserInfoListener.currentBook.type() == PaxFileType.BOOK.requestType) {
        if (activity.bookInfo != null) {
            activity.openBookInfo(activity.bookInfo!!)
        } else {
            BookRepository.requestBookByIdRemote(BookReadUserInfoListener.currentBook.id()) { info ->
                activity.bookInfo = info
                activity.openBookInfo(info)
            }
        }
    } else {
        // Non-book types skip the network and open with only local titles and type.
        activity.openBookInfo(BookInfo(titleEn = BookReadUserInfoListener.currentBook.titleEn, titleZh = BookReadUserInfoListener.currentBook.titleZh, type = BookReadUserInfoListener.currentBook.type()))
    }
}
