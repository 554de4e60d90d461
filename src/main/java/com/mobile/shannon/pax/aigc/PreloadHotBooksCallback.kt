/*
 * Hands a received hot-book list to PreloadHotBooks, launched in GlobalScope on the IO dispatcher
 * so the preload is not tied to any screen.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.controllers.PreloadHotBooks
import com.mobile.shannon.pax.entity.file.common.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The hot-book list arrived (LambdaFunctionDispatcher's case 6): the books are preloaded. */
class PreloadHotBooksCallback : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? {
        // The cast is unchecked: a value that is not a list throws here, and element types are
        // only checked when the books are read.
        val books = v as List<Book>
        GlobalScope.launch(
            Dispatchers.IO,
            block = PreloadHotBooks(books) as suspend CoroutineScope.() -> Unit
        )
        return Unit
    }
}
