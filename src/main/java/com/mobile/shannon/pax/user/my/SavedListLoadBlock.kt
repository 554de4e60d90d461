/*
 * Wraps the saved row's book load as a suspend block on a CoroutineScope so it can be launched;
 * invoking it passes the five values it was built with to loadSavedBooksCoroutine.
 */
package com.mobile.shannon.pax.user.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.coroutines.CoroutineScope

/** The saved row's load: the collection's books (loadSavedBooksCoroutine). */
class SavedListLoadBlock(val adapter: MyAdapter, val savedListRv: RecyclerView, val emptyHintLayout: View, val importBtn: View, val helper: BaseViewHolder) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadSavedBooksCoroutine(adapter, savedListRv, emptyHintLayout, importBtn, helper)
}
