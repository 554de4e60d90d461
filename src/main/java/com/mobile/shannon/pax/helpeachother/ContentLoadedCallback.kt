/*
 * Takes one page of help requests delivered for MyGiveHelpListFragment and applies it to that
 * fragment's UI. It stops the swipe-refresh spinner, builds the adapter on the first page or
 * appends to it later, and updates the load-more state and empty view. It then advances the
 * fragment's `page`, which the next `queryContent` call reads.
 */
package com.mobile.shannon.pax.helpeachother

import android.view.View
import com.mobile.shannon.pax.entity.community.Asking

import kotlinx.android.synthetic.main.fragment_content_list.*

class ContentLoadedCallback(private val fragment: MyGiveHelpListFragment) :
    (MutableList<Asking>) -> Unit {
    override fun invoke(helpList: MutableList<Asking>) {
        with(fragment) {
            mSwipeRefreshLayout.isRefreshing = false
            // A null adapter means this is the first delivered page, so the list and its load-more
            // and click listeners are wired up here only once.
            if (adapter == null) {
                adapter = MyGiveHelpListAdapter(helpList).apply {
                    setEmptyView(mEmptyView)
                    setOnLoadMoreListener(MyGiveHelpLoadMoreListener(fragment), mContentList)
                    setOnItemClickListener(MyGiveHelpItemClickListener(fragment))
                }
                mContentList.adapter = adapter
            } else {
                adapter?.run {
                    data.addAll(helpList)
                    notifyDataSetChanged()
                }
            }
            adapter!!.run {
                loadMoreComplete()
                // An empty page is taken as the end of the data, so no further load-more requests
                // are made.
                if (helpList.isEmpty()) {
                    loadMoreEnd(true)
                }
                if (data.size == 0) {
                    mEmptyView.visibility = View.VISIBLE
                } else {
                    mEmptyView.visibility = View.GONE
                }
            }
            // This increments after every delivered page, even an empty one. Starting at 0, the
            // pages go 0, 1, 2 and so on.
            page++
        }
    }
}
