/*
 * Queries the collection folder for book entries, newest first, first 20 only, and hands the
 * response to a SavedBooksCallback holding the adapter, list, empty hint, import button and row
 * holder.
 */
package com.mobile.shannon.pax.user.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.collection.SavedBooksCallback
import com.mobile.shannon.pax.controllers.WorkDocManager as PaxApiProvider
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType

suspend fun loadSavedBooksCoroutine(adapter: MyAdapter, savedListRv: RecyclerView, emptyHintLayout: View, importBtn: View, helper: BaseViewHolder) {
    PaxApiProvider.queryDocs(PaxFolderType.COLLECTION.id, offset = 0, limit = 20, sort = "time_desc", entityFileTypes = arrayListOf(PaxFileType.BOOK.requestType),
        callback = SavedBooksCallback(adapter, savedListRv, emptyHintLayout, importBtn, helper, 6))
}
