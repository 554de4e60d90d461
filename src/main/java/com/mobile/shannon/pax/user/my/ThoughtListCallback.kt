/*
 * Receives either the edited search text or a page of the user's thoughts and updates
 * MyThoughtActivity. The first page with marks builds the list adapter, wiring load-more to fetch
 * the next page and item clicks to ThoughtItemClickListener; later pages are appended. The page
 * counter advances on each response, so loadThoughtsCoroutine then asks for the following page.
 */
package com.mobile.shannon.pax.user.my

import android.text.Editable
import android.view.View
import com.mobile.shannon.pax.entity.read.QueryReadMarksResponse
import com.mobile.shannon.pax.user.userpage.UserThoughtsAdapter
import kotlinx.coroutines.launch

class ThoughtListCallback(private val activity: MyThoughtActivity, private val mode: Int) : Function1<Any?, Unit> {

    // Mode 0 receives the edited search text, any other mode a page of thoughts
    override fun invoke(result: Any?) {
        when(mode) {
            0 -> activity.searchText = (result as Editable).toString()
            else -> {
                result as QueryReadMarksResponse
                // The page advances before marks are checked, so a response with null marks still
                // moves on a page.
                activity.page++
                val marks = result.marks
                activity.binding.refreshLayout.isRefreshing = false
                if (marks != null) {
                    if (activity.adapter == null) {
                        activity.adapter = UserThoughtsAdapter(marks).apply {
                            isMyList = true
                            showSource = true
                            showActions = true
                            setEmptyView(activity.emptyView.value)
                            setOnLoadMoreListener({ activity.launch { loadThoughtsCoroutine(activity) } }, activity.binding.recyclerView)
                            setOnItemClickListener(ThoughtItemClickListener(activity, this))
                            setOnItemLongClickListener(ThoughtItemClickListener(this, activity))
                        }
                        activity.binding.recyclerView.adapter = activity.adapter
                    } else {
                        activity.adapter!!.data.addAll(marks)
                        activity.adapter!!.notifyDataSetChanged()
                    }

                    activity.adapter!!.keyword = activity.searchText
                    activity.adapter!!.notifyDataSetChanged()

                    // 加载完成
                    activity.adapter!!.loadMoreComplete()
                    // 没有更多内容
                    if (marks.isNullOrEmpty() || (marks.size < 10)) {
                        // Fewer than 10 marks means the last page, since pages hold 10; 7 marks
                        // ends loading.
                        activity.adapter!!.loadMoreEnd(true)
                    }

                    // The empty hint shows only when no rows are loaded across all pages.
                    activity.emptyView.value.visibility = if (activity.adapter!!.data.size == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
    }
}
