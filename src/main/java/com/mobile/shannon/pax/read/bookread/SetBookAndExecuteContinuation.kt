/*
 * Hides the loading dialog, makes the given book current, then runs the read action, so that
 * action sees the new book.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.util.dialog.DialogHelper

fun setBookAndExecute(book: Book, executeRead: () -> Unit) {
    DialogHelper.dismissLoading()
    BookReadUserInfoListener.currentBook = book
    executeRead()
}
