/*
 * Asks for the newest book entries in the collection folder and hands the answer to a CallbackTask
 * built with the adapter, the list and its empty hint.
 */
package com.mobile.shannon.pax.user.my

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import tasks.CallbackTask
import com.mobile.shannon.pax.controllers.WorkDocManager as PaxApiProvider
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType

suspend fun loadCollectionBooksCoroutine(adapter: MyAdapter, bookListRv: RecyclerView, emptyHintLayout: View) {
    // Offset 0 with limit 20 fetches only the first 20 entries.
    PaxApiProvider.queryDocs(PaxFolderType.COLLECTION.id, arrayListOf(PaxFileType.BOOK.requestType), offset = 0, limit = 20, sort = "time_desc",
        callback = CallbackTask(adapter, bookListRv, emptyHintLayout, 21))
}
