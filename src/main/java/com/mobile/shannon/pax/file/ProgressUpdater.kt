/*
 * Reads a book's saved reading percent in a coroutine and shows it on a text view. It does this
 * through a TextViewUpdater of type 0, which shows the percent or hides the view.
 */
package com.mobile.shannon.pax.file

import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.bookread.saveReadPercent
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgressUpdater(
    private val adapter: PaxFileMultipleItemAdapter,
    private val book: Book?,
    private val view: QuickSandFontTextView
) {
    fun update() {
        // When the adapter's context is not a CoroutineScope, nothing is launched and the view
        // keeps its current text.
        val context = adapter.contextOf() as? CoroutineScope
        val bookId = book?.id()
        val callback = TextViewUpdater(view, 0)
        // The saved percent comes as the text of a number.
        context?.launch { saveReadPercent(bookId) { (it as? String)?.toIntOrNull()?.let(callback) } }
    }
}
