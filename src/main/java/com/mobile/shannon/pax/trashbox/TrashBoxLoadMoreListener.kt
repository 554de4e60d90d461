package com.mobile.shannon.pax.trashbox

import com.chad.library.adapter.base.BaseQuickAdapter

/** The trash box's file list scrolled to its end: the next page is asked for. */
class TrashBoxLoadMoreListener(private val activity: TrashBoxActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        activity.loadMore()
    }
}
