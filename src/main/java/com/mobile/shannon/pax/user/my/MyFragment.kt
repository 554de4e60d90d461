package com.mobile.shannon.pax.user.my

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentMyBinding
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.user.MyItem
import com.mobile.shannon.pax.read.readmark.MultiCallbackListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The "my" page: the signed-in user, membership, word book, bookshelf, saved items, read items,
 * services and the other entries, as rows of MyAdapter; notifications and settings at the top.
 * Pulling the list down binds the rows again.
 */
class MyFragment : PaxBaseFragment() {

    var binding: FragmentMyBinding? = null
    var adapter: MyAdapter? = null

    /** The rows' adapter, as MultiCallbackListener's pull to refresh names it. */
    val recyclerAdapter get() = adapter

    override fun getLayoutId() = R.layout.fragment_my

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMyBinding.inflate(inflater, container).also { binding = it }

    override fun initData() {
        launch { loadFragmentDataCoroutine(this@MyFragment) }
    }

    override fun initView() {
        val binding = binding ?: return
        binding.mNotificationBtn.setOnClickListener(MyFragmentClickListener(this, 0))
        binding.mSettingBtn.setOnClickListener(MyFragmentClickListener(this, 1))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = MyAdapter(arrayListOf(1, 7, 2, 3, 4, 5, 6, 9, 8).map { MyItem(it) }.toMutableList())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(MultiCallbackListener(14, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        adapter?.notifyDataSetChanged()
    }
}
