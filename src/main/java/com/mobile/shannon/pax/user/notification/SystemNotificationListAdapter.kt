package com.mobile.shannon.pax.user.notification

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.SystemNotification

/** Notices with title, content and time; read ones are drawn lighter than unread ones. */
class SystemNotificationListAdapter(data: List<SystemNotification>) :
    BaseQuickAdapter<SystemNotification, BaseViewHolder>(R.layout.item_system_notification, data) {

    override fun convert(helper: BaseViewHolder, item: SystemNotification) {
        val color = helper.itemView.context.getColor(if (item.read) R.color.notification_read else R.color.notification_unread)
        helper.getView<TextView>(R.id.mTitleTv).apply {
            text = item.title
            setTextColor(color)
        }
        helper.getView<TextView>(R.id.mContentTv).apply {
            text = item.content
            setTextColor(color)
        }
        helper.setText(R.id.mTimeTv, TimeUtils.millis2String(item.time * 1000, "yyyy-MM-dd HH:mm"))
        // The delete button shows where the list takes child taps (the older NotificationActivity's).
        helper.getView<View>(R.id.mDeleteTv).visibility = if (onItemChildClickListener != null) View.VISIBLE else View.GONE
        helper.addOnClickListener(R.id.mDeleteTv)
    }
}
