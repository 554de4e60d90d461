/*
 * Lists the user's service orders of one kind, fetched through PitayaServiceRepository, with an
 * empty view when there are none and a header only for "all_check". initView binds the view, sets
 * the layout manager and starts the fetch, whose callback showOrders builds a new adapter for the
 * list. A tapped row goes to onOrderClick, which opens the detail activity with that order.
 * showOrders relies on binding already being set by initView, and it reuses the same lazily
 * inflated empty and header views on every load.
 */
package com.mobile.shannon.pax.user.pitayaservice

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentMyPitayaServiceOrderBinding
import com.mobile.shannon.pax.entity.pitayaservice.MyServiceOrderResponse
import com.mobile.shannon.pax.entity.pitayaservice.ServiceOrder
import kotlinx.coroutines.launch
import repository.PitayaServiceRepository
import ui.extensions.removeFromParent
import java.io.Serializable

/**
 * The user's service orders of one kind (argument "type": "all_check" or "expert_review"); a tap
 * opens the order's detail.
 */
class MyPitayaServiceOrderFragment : PaxBaseFragment() {

    /**
     * Read from the arguments on every access; without a "type" argument it falls back to
     * "all_check", so the header is shown.
     */
    val type: String get() = requireArguments().getString("type", "all_check")
    /**
     * Stays null until initView binds it; showOrders dereferences it with !!.
     */
    var binding: FragmentMyPitayaServiceOrderBinding? = null

    /** Shown while the kind has no order. */
    val emptyView = lazy { View.inflate(requireContext(), R.layout.view_service_order_empty, null) }

    /** Heads the checks' orders. */
    val headerView = lazy { View.inflate(requireContext(), R.layout.item_service_order_header, null) }

    override fun getLayoutId() = R.layout.fragment_my_pitaya_service_order

    override fun initData() {
    }

    override fun initView() {
        binding = FragmentMyPitayaServiceOrderBinding.bind(requireView())
        binding!!.mList.layoutManager = LinearLayoutManager(requireContext())
        // The callback receives the raw response, and showOrders casts it back to
        // MyServiceOrderResponse.
        launch { PitayaServiceRepository.getServiceOrders(type) { showOrders(this@MyPitayaServiceOrderFragment, it) } }
    }

    companion object {
        fun newInstance(type: String) = MyPitayaServiceOrderFragment().apply {
            arguments = Bundle().apply { putString("type", type) }
        }

        /** Lists the orders loaded (read/comment/ResultCallback's case 28, moved here). */
        fun showOrders(target: Any?, o: Any?) {
            val response = o as MyServiceOrderResponse
            val fragment = target as MyPitayaServiceOrderFragment
            val fragmentBinding = fragment.binding!!
            val result = response.result
            // A null or empty result becomes an empty list, so the adapter shows the empty view.
            val orders: List<ServiceOrder> = if (!result.isNullOrEmpty()) result else emptyList()
            val adapter: BaseQuickAdapter<ServiceOrder, BaseViewHolder> =
                MyPitayaServiceOrderAdapter(
                    R.layout.item_my_service_order,
                    orders
                )
            val emptyView = fragment.emptyView.value
            // A load after the first finds this view still attached to the previous adapter;
            // Android won't add a view that already has a parent, so it is detached first.
            emptyView.removeFromParent()
            adapter.setEmptyView(emptyView)
            if (fragment.type == "all_check") {
                val headerView = fragment.headerView.value
                // Detached for the same reason as the empty view.
                headerView.removeFromParent()
                adapter.addHeaderView(headerView)
            }
            adapter.setOnItemClickListener { _, _, position -> onOrderClick(fragment, adapter, position) }
            fragmentBinding.mList.adapter = adapter
        }

        /** A tapped order opens its detail (user/feedback/FeedbackClickHandler's case 4, moved here). */
        fun onOrderClick(target: Any?, extra: Any?, position: Int) {
            val adapterObj = extra as MyPitayaServiceOrderAdapter
            val fragment = target as MyPitayaServiceOrderFragment
            val activity = fragment.requireActivity()
            val orderData = adapterObj.data[position]
            val intent = Intent(activity, MyPitayaServiceOrderDetailActivity::class.java)
            // The detail activity reads the order from the "order_data" extra.
            intent.putExtra("order_data", orderData as Serializable)
            fragment.startActivity(intent)
        }
    }
}
