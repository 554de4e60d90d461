/*
 * Puts a loaded list of documents into the chooser view. It stops the refresh spinner, creates the
 * list adapter on the first load or swaps in the new data otherwise, and settles the load-more
 * state. It shows the back button only inside a subfolder. It can also act as a suspending
 * coroutine body, where invoke just runs load.
 */
package com.mobile.shannon.pax.floatball

import android.view.View
import android.widget.ImageView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.collection.MyFileListAdapter
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import kotlinx.coroutines.CoroutineScope
import widget.CustomLoadMoreView

class DocListLoader(
    private val view: FloatChooseDocView,
    private val docs: List<PaxDoc>
) : suspend CoroutineScope.() -> Unit {
    /** As aigc/CaseDispatcher's case 15 builds it, a coroutine body that loads the list. */
    constructor(view: FloatChooseDocView, docs: List<PaxDoc>, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(view, docs)

    /**
     * The scope is not used, and load itself never suspends.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    fun load() {
        val files = docs
        view.refreshLayout.isRefreshing = false
        view.adapter.let {
            // The adapter is created once and attached to contentList, and later loads reuse it
            // through setNewData.
            if (it == null) {
                view.adapter = MyFileListAdapter(R.layout.item_file_simple_list, files).apply {
                    bizType = "BIZ_TYPE_COLLECTION"
                    setLoadMoreView(CustomLoadMoreView(1))
                    bizType = "BIZ_TYPE_WORK"
                    setOnItemClickListener { _, _, position -> view.onDocClick(this, position) }
                }
                view.contentList.adapter = view.adapter
            } else it.setNewData(files)
        }
        // The adapter is non-null here because the branch above either found one or created one.
        view.adapter!!.apply {
            loadMoreComplete()
            // An empty page ends load-more right away, so the footer does not keep asking for more
            // items.
            if (files.isEmpty()) {
                loadMoreEnd(true)
            }
        }
        // folderIdStack is empty only in the starting folder, so the back button is hidden there
        // and shown in any folder opened from the list.
        view.contentView.findViewById<ImageView>(R.id.mBackBtn).visibility = if (view.folderIdStack.isEmpty())
            View.INVISIBLE
        else
            View.VISIBLE
    }
}
