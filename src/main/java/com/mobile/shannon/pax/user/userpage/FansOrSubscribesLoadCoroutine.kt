/*
 * Loads one page of users for the fragment's list, picking the request by the fragment's type
 * string, and renders it. The first successful page creates the adapter and wires its load-more
 * listener back to this same function, so every later page is appended to that adapter's data. The
 * fragment's page counter, adapter and binding are the state shared across calls.
 */
package com.mobile.shannon.pax.user.userpage

import android.view.View
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.entity.user.SimpleUserItem
import com.mobile.shannon.pax.user.feedback.FeedbackClickHandler
import kotlinx.coroutines.launch

suspend fun loadFansOrSubscribes(fragment: FansOrSubscribesFragment) {
    val requestLabel = fragment.type
    // Pages hold 20 items each; the offset is derived from the current page index.
    val result = when (requestLabel) {
        "subscribes" -> UserController.reportDuration(fragment.userId, fragment.page * 20, 20)
        "fans" -> UserController.recordReadDuration(fragment.userId, fragment.page * 20, 20)
        "new_fans" -> UserController.fetchNewFans(fragment.page * 20, 20)
        else -> null
    }
    // An unknown type gives a null result, so nothing changes.
    if (result is SuccessResult<*>) {
        // The page index moves only on success, so a failed request retries the same offset; after
        // two pages the next offset is 40.
        fragment.page++
        val users = result.data as List<SimpleUserItem>
        fragment.binding!!.refreshLayout.isRefreshing = false
        val adapter = fragment.adapter
        val emptyView = fragment.emptyViewLazy.value
        if (adapter == null) {
            fragment.adapter = FansAdapter(R.layout.item_fans_list, users).apply {
                setEmptyView(emptyView)
                setOnItemClickListener(FeedbackClickHandler(5, fragment, this))
                setOnLoadMoreListener({ fragment.launch { loadFansOrSubscribes(fragment) } }, fragment.binding!!.recyclerView)
            }
            fragment.binding!!.recyclerView.adapter = fragment.adapter
        } else {
            adapter.data.addAll(users)
            adapter.notifyDataSetChanged()
        }
        val behaviorAdapter = fragment.adapter!!
        behaviorAdapter.loadMoreComplete()
        // An empty page tells the adapter there is nothing more to load.
        if (users.isEmpty()) {
            behaviorAdapter.loadMoreEnd(true)
        }
        // The empty view reflects the whole list, not only this page.
        if (behaviorAdapter.data.size == 0) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }
}
