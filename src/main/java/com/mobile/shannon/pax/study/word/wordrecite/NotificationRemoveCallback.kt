package com.mobile.shannon.pax.study.word.wordrecite

import com.chad.library.adapter.base.BaseQuickAdapter

/** A notice was removed on the server: its row leaves the list (mode 0 the system notices, 1 the likes and replies, alike). */
class NotificationRemoveCallback(private val adapter: BaseQuickAdapter<*, *>, private val position: Int, @Suppress("UNUSED_PARAMETER") mode: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        adapter.remove(position)
    }
}
