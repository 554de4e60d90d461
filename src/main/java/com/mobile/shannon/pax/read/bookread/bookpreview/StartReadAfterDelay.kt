package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.util.dialog.StringCallback
import app.helper.AppHelper
import kotlinx.coroutines.delay

suspend fun BookPreviewActivity.startReadAfterDelay(callback: StringCallback, book: Book?) {
    delay(50)
    // The callback gets the current book's part number as text before the loading dialog closes.
    callback.onInputSubmitted(BookReadUserInfoListener.currentBook.partNum.toString())
    DialogHelper.dismissLoading()
    // A savedPosition of 0 or less, including the -1 parse fallback, counts as a first read; it is
    // passed on as the read percent. Mask 2: no jump offset.
    AppHelper.startBookRead(
        this,
        0,
        book?.bookId,
        bookType,
        savedPosition <= 0,
        savedPosition,
        2,
    )
    // Closes the preview once the reader is launched.
    finish()
}
