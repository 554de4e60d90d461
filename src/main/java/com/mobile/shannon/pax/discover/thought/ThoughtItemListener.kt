/*
 * Handles taps and long presses on thought rows by reading the ReadMark at the given position from
 * the adapter's data. Two constructors take the adapter and fragment in either order and set the
 * same two fields.
 */
package com.mobile.shannon.pax.discover.thought

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity

/**
 * Click listener for [DiscoverThoughtAdapter].
 */
class ThoughtItemListener : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    val adapter: DiscoverThoughtAdapter
    val fragment: DiscoverThoughtFragment

    /**
     * Constructor.
     */
    constructor(adapter: DiscoverThoughtAdapter, fragment: DiscoverThoughtFragment) {
        this.adapter = adapter
        this.fragment = fragment
    }

    /**
     * Item click listener.
     */
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A tap opens the detail screen for that row's markId.
        ReadMarkDetailActivity.start(fragment.requireActivity(), adapter.data[position].markId)
    }

    /**
     * Item long click listener.
     */
    override fun onItemLongClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // The mark menu appears only on the current user's own marks. True is returned in every
        // case, so the long press is always consumed.
        if (adapter.data[position].uid == UserSession.currentUserId()) {
            ReadHelper.showMarkMenu(fragment.requireContext(), adapter.data[position])
        }
        return true
    }

    /**
     * Constructor taking the fragment first.
     */
    constructor(fragment: DiscoverThoughtFragment, adapter: DiscoverThoughtAdapter) {
        this.fragment = fragment
        this.adapter = adapter
    }
}
