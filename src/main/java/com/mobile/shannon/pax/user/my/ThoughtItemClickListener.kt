/*
 * Handles taps and long presses on thought-list rows: a tap opens that thought's detail screen, a
 * long press shows a menu only for the user's own thoughts.
 */
package com.mobile.shannon.pax.user.my

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity
import com.mobile.shannon.pax.user.userpage.UserThoughtsAdapter
import java.io.Serializable

class ThoughtItemClickListener(private val activity: MyThoughtActivity, private val adapter: UserThoughtsAdapter):
    BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The same listener with its arguments swapped; ThoughtListCallback uses both orders.
     */
    constructor(adapter: UserThoughtsAdapter, activity: MyThoughtActivity) : this(activity, adapter)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Rows are read from the adapter given at construction, not the one passed in, and each
        // row is cast to ReadMark.
        val markId = (this.adapter.data[position] as ReadMark).markId
        val intent = Intent(activity, ReadMarkDetailActivity::class.java)
        intent.putExtra("read_mark_id", markId)
        intent.putExtra("reply_id", null as Serializable?)
        activity.startActivity(intent)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int): Boolean {
        val uid = (this.adapter.data[position] as ReadMark).uid
        // Only the author's own thoughts get the menu
        if (uid == UserSession.currentUserId()) {
            ReadHelper.showMarkMenu(activity, this.adapter.data[position] as ReadMark)
        }
        // True on every long press, so it counts as handled even when no menu shows.
        return true
    }
}
