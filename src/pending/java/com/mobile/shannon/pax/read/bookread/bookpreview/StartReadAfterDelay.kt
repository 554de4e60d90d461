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
    callback.onResult(BookReadUserInfoListener.currentBook.partNum.toString())
    DialogHelper.dismissLoading()
    // A savedPosition of 0 or less, including the -1 parse fallback, opens at the end.
    AppHelper.startBookRead(
        this,
        bookId = book?.bookId,
        scrollToEnd = savedPosition <= 0,
        scrollPosition = savedPosition,
    )
    // Closes the preview once the reader is launched.
    finish()
}
