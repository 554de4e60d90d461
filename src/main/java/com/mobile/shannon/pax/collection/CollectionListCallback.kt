/*
 * One Function1 serves three roles, chosen by kind. Kind 0 stores search text taken from an
 * Editable. Kind 1 shows options for a doc passed from the adapter's more button. Any other kind
 * consumes one loaded page of docs. The page path advances mPage, stops the refresh spinner and
 * drops UNKNOWN-typed docs. It then either builds and wires the adapter on first load or appends
 * to the existing one, and finally settles load-more state, empty-view visibility and any pending
 * doc to open.
 */
package com.mobile.shannon.pax.collection

import android.text.Editable
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import ui.extensions.setVisibleIf

class CollectionListCallback(private val fragment: MyCollectionFragment, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fragment.mSearchKeyword = (value as Editable).toString()
            }

            1 -> {
                fragment.showDocOptions(value as PaxDoc, fragment.mIsRefresh)
            }

            else -> {
                // The cast checks only that value is a List; the PaxDoc element type is unchecked.
                value as List<PaxDoc>
                // mPage advances for every page received, including an empty one.
                fragment.mPage++
                fragment.mBinding!!.swipeRefreshLayout.isRefreshing = false
                val docs = value.filterTo(ArrayList()) { it.type != PaxFileType.UNKNOWN.requestType }
                if (fragment.mIsRefresh) {
                    // Only a refresh replaces mSrcDocs. The language filter in
                    // CollectionFilterCallback restores from this list, so pages appended later
                    // are not part of it.
                    fragment.mSrcDocs = docs
                }
                fragment.mAdapter.let { adapter ->
                    if (adapter == null) {
                        PaxFileMultipleItemAdapter(
                            docs,
                            "my_collection"
                        ).also { newAdapter ->
                            if (fragment.emptyView() != null) { newAdapter.setEmptyView(fragment.emptyView()) }
                            newAdapter.chosenIds = fragment.mChosenIds
                            // The load-more listener is attached only when the adapter is first
                            // created during a non-refresh load.
                            if (!fragment.mIsRefresh) {
                                newAdapter.setOnLoadMoreListener(CollectionLoadMoreListener(fragment), fragment.mBinding!!.contentList)
                            }
                            newAdapter.setOnItemClickListener(CollectionItemClickListener(fragment, newAdapter))
                            // Click and long click get separate listener instances, each bound to
                            // newAdapter so that positions index its data.
                            newAdapter.setOnItemLongClickListener(CollectionItemClickListener(fragment, newAdapter))
                            newAdapter.onMoreClickListener = CollectionListCallback(fragment, 1)
                            fragment.mAdapter = newAdapter
                            fragment.mBinding!!.contentList.adapter = fragment.mAdapter
                        }
                    } else {
                        // Once an adapter exists, new docs are appended to its data whatever
                        // mIsRefresh says.
                        adapter.data.addAll(docs)
                        adapter.notifyDataSetChanged()
                    }

                    val currentAdapter = fragment.mAdapter!!
                    currentAdapter.loadMoreComplete()
                    // This checks the raw page, not the filtered docs. A page of three UNKNOWN
                    // docs leaves docs empty, but value has size 3, so loadMoreEnd is not called.
                    if (value.isEmpty()) {
                        currentAdapter.loadMoreEnd(true)
                    }
                    fragment.emptyView()?.setVisibleIf(currentAdapter.data.isEmpty())

                    // The pending id is searched only in this page, UNKNOWN docs included. If it
                    // is absent, openDoc receives null. The id is reset to -1 either way, so the
                    // open is tried only once.
                    if (fragment.mPendingOpenId > 0L) {
                        val pendingOpenFile = value.find { it.paxId == fragment.mPendingOpenId }
                        fragment.openDoc(pendingOpenFile)
                        fragment.mPendingOpenId = -1L
                    }
                }
            }
        }
    }
}
