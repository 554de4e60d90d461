package com.mobile.shannon.pax.user.userpage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * A list of the user page (argument "uid"), pageSize rows a page: the next page loads when the
 * last row shows; a page shorter than pageSize is the last. emptyText shows while the list is empty.
 */
abstract class UserPageListFragment<T> : PaxBaseFragment() {

    val userId: Long get() = requireArguments().getLong("uid")
    var page = 0
    open val pageSize = 10
    lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>

    abstract val emptyText: Int

    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    /** Asks for page `page`; the answer goes to showPage. */
    abstract suspend fun loadPage()

    override fun getLayoutId() = R.layout.fragment_fans_or_subscribes

    override fun initData() {
    }

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<TextView>(R.id.mEmptyTv).setText(emptyText)
        adapter = createAdapter()
        adapter.setOnLoadMoreListener({ launch { loadPage() } }, list)
        list.adapter = adapter
        launch { loadPage() }
    }

    fun showPage(rows: List<T>) {
        page++
        adapter.data.addAll(rows)
        adapter.notifyDataSetChanged()
        adapter.loadMoreComplete()
        if (rows.size < pageSize) adapter.loadMoreEnd(true)
        showEmptyIfNone()
    }

    fun showEmptyIfNone() {
        view?.findViewById<View>(R.id.mEmptyTv)?.setVisibleIf(adapter.data.isEmpty())
    }
}
