/*
 * Packs the adapter, list view and empty hint into a suspend CoroutineScope block that runs
 * loadCollectionBooksCoroutine with exactly those three values when a coroutine builder invokes
 * it.
 */
package com.mobile.shannon.pax.user.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

/** The bookshelf row's load: the collection's books (loadCollectionBooksCoroutine). */
class BookshelfLoadBlock(val adapter: MyAdapter, val bookListRv: RecyclerView, val emptyHintLayout: View) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadCollectionBooksCoroutine(adapter, bookListRv, emptyHintLayout)
}
