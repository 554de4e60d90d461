package com.mobile.shannon.pax.user.my

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.file.TextViewUpdater
import com.mobile.shannon.pax.read.bookread.saveReadPercent
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun loadBookProgressCoroutine(receiver: BookShelfAdapter, book: Book, textView: QuickSandFontTextView) {
    val scope = receiver.context as? CoroutineScope
    val bookId = book.id()
    val callback = TextViewUpdater(textView, 4)
    // Only hosts that are coroutine scopes load the progress
    if (scope != null) {
        // The saved percent comes as the text of a number.
        scope.launch { saveReadPercent(bookId) { (it as? String)?.toIntOrNull()?.let(callback) } }
    }
}
