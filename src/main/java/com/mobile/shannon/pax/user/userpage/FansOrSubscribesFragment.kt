package com.mobile.shannon.pax.user.userpage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentFansOrSubscribesBinding
import kotlinx.coroutines.launch

/**
 * One list of users (argument "type": "fans", "subscribes" or "new_fans", of user "uid"), 20 a
 * page (loadFansOrSubscribes); the next page loads when the list reaches its end, a pull reloads
 * it. A tap opens the user's page.
 */
class FansOrSubscribesFragment : PaxBaseFragment() {

    val type: String get() = requireArguments().getString("type", "fans")
    val userId: Long get() = requireArguments().getLong("uid")
    var page = 0
    var adapter: FansAdapter? = null
    var binding: FragmentFansOrSubscribesBinding? = null

    /** Shown while the list has no user. */
    val emptyViewLazy = lazy { requireView().findViewById<View>(R.id.mEmptyTv) }

    override fun getLayoutId() = R.layout.fragment_fans_or_subscribes

    override fun initData() {
    }

    override fun initView() {
        binding = FragmentFansOrSubscribesBinding.bind(requireView())
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.refreshLayout.isEnabled = true
        binding!!.refreshLayout.setOnRefreshListener {
            page = 0
            adapter?.data?.clear()
            launch { loadFansOrSubscribes(this@FansOrSubscribesFragment) }
        }
        launch { loadFansOrSubscribes(this@FansOrSubscribesFragment) }
    }

    companion object {
        fun newInstance(type: String, uid: Long) = FansOrSubscribesFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putLong("uid", uid)
            }
        }
    }
}
