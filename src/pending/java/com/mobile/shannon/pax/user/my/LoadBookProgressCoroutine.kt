package com.mobile.shannon.pax.user.my

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.file.TextViewUpdater
import com.mobile.shannon.pax.read.bookread.SaveReadPercentContinuation
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun loadBookProgressCoroutine(receiver: BookShelfAdapter, book: Book, textView: QuickSandFontTextView) {
    val scope = receiver.context as? CoroutineScope
    val bookId = book.id()
    val callback = TextViewUpdater(textView, 4)
    // Only hosts that are coroutine scopes load the progress
    if (scope != null) {
        scope.launch(block = SaveReadPercentContinuation(null, bookId, callback))
    }
}
