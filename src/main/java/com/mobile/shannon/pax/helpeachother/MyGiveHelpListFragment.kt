/*
 * Shows the user's give-help tasks in a paged RecyclerView with swipe-to-refresh. `initData` turns
 * the spinner on and calls `queryContent`. That launches a coroutine asking HelpRepository for
 * page `page` with 20 items. The result goes to ContentLoadedCallback, which creates or extends
 * `adapter` and increments `page`. The refresh, load-more and item-click listeners each receive
 * this fragment.
 */
package com.mobile.shannon.pax.helpeachother

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.mobile.shannon.pax.PaxBaseFragment as BaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.repository.HelpRepository

import kotlinx.android.synthetic.main.fragment_content_list.*
import kotlinx.coroutines.launch

class MyGiveHelpListFragment : BaseFragment() {
    /**
     * This stays null until the first page arrives, and ContentLoadedCallback creates it then.
     */
    var adapter: MyGiveHelpListAdapter? = null
    /**
     * This is the index of the next page to request. It starts at 0 and is advanced only by
     * ContentLoadedCallback.
     */
    var page = INITIAL_PAGE

    /**
     * The view is inflated once on first use. Its text is replaced and its button hidden, so the
     * empty state shows only a message.
     */
    val mEmptyView: View by lazy {
        val emptyView = View.inflate(context, R.layout.my_all_answer_content_list_empty_view, null)
        emptyView.findViewById<TextView>(R.id.mText).text = getString(R.string.not_yet_added_give_help_tasks)
        emptyView.findViewById<TextView>(R.id.mButton).visibility = View.GONE
        emptyView
    }

    override fun initData() {
        mSwipeRefreshLayout.isRefreshing = true
        queryContent()
    }

    override fun initView() {
        mContentList.setHasFixedSize(true)
        mContentList.layoutManager = LinearLayoutManager(mContentList.context)
        val dividerItemDecoration = DividerItemDecoration(mContentList.context, LinearLayoutManager.VERTICAL)
        mContentList.context.getDrawable(R.drawable.recycler_view_divider_16dp)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        mContentList.addItemDecoration(dividerItemDecoration)

        mSwipeRefreshLayout.setOnRefreshListener(MyGiveHelpRefreshListener(this))
    }

    fun queryContent() {
        launch {
            // The page size is fixed at 20 for every request.
            HelpRepository.queryHelpList(page, 20, ContentLoadedCallback(this@MyGiveHelpListFragment))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_content_list
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
