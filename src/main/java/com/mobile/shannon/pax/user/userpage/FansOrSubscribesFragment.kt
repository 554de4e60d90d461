package com.mobile.shannon.pax.user.userpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.user.SimpleUserItem
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * One list of users (argument "type": "fans", "subscribes" or "new_fans", of user "uid"), 20 a
 * page; the next page loads when the list reaches its end. A tap opens the user's page.
 */
class FansOrSubscribesFragment : PaxBaseFragment() {

    val type: String get() = requireArguments().getString("type", "fans")
    val userId: Long get() = requireArguments().getLong("uid")
    var page = 0
    var adapter: FansAdapter? = null
    private var loading = false

    override fun getLayoutId() = R.layout.fragment_fans_or_subscribes

    override fun initData() {
    }

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        adapter = FansAdapter(R.layout.item_fans_list, arrayListOf()).apply {
            setOnItemClickListener { _, _, position -> UserActivity.launch(requireActivity(), data[position].uid) }
        }
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadPage()
            }
        })
        loadPage()
    }

    /** Loads the next page; a failed or empty one leaves the page where it was. */
    fun loadPage() {
        if (loading) return
        loading = true
        launch {
            val start = page * PAGE_SIZE
            val result = UserSession.handleApiCall(true) {
                when (type) {
                    "subscribes" -> UserSession.api.getFollows(userId, start, PAGE_SIZE)
                    "new_fans" -> UserSession.api.getNewFansList(start, PAGE_SIZE)
                    else -> UserSession.api.getFans(userId, start, PAGE_SIZE)
                }
            }
            if (result is SuccessResult && result.data.isNotEmpty()) {
                page++
                adapter?.data?.addAll(result.data)
                adapter?.notifyDataSetChanged()
            }
            view?.findViewById<View>(R.id.mEmptyTv)?.setVisibleIf(adapter?.data.isNullOrEmpty())
            loading = false
        }
    }

    companion object {
        const val PAGE_SIZE = 20

        fun newInstance(type: String, uid: Long) = FansOrSubscribesFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putLong("uid", uid)
            }
        }
    }
}
