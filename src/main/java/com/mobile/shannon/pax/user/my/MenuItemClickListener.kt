package com.mobile.shannon.pax.user.my

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** A tap on an entry of the "my" page's grids: kind 0 services, 1 read items, 2 other entries. */
class MenuItemClickListener(val itemList: ArrayList<SimpleRoundItem>, val adapter: MyAdapter, val kind: Int) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (kind) {
            0 -> MyAdapter.onServiceItemClick(itemList, adapter, position)
            1 -> MyAdapter.onReadItemClick(itemList, adapter, position)
            else -> MyAdapter.onSettingsItemClick(itemList, adapter, position)
        }
    }
}
