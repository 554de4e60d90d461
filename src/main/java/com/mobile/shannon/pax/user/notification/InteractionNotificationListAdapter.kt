package com.mobile.shannon.pax.user.notification

import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.SystemNotification

/**
 * A like or reply: who made it (title), its text and time; read ones are drawn lighter. The name
 * and the rest of the row take their own taps (onNameClick, onContentClick).
 */
class InteractionNotificationListAdapter(layoutResId: Int, data: List<SystemNotification>) :
    BaseQuickAdapter<SystemNotification, BaseViewHolder>(layoutResId, data) {

    constructor(data: List<SystemNotification>) : this(R.layout.item_interaciton_notification, data)

    /** The rows' message type ("like" or "reply"), as the screen hands it over. */
    var nameListener: String? = null

    var onNameClick: ((SystemNotification) -> Unit)? = null
    var onContentClick: ((SystemNotification) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: SystemNotification) {
        val color = helper.itemView.context.getColor(if (item.read) R.color.notification_read else R.color.notification_unread)
        helper.getView<TextView>(R.id.mNameTv).apply {
            text = item.title
            setOnClickListener { onNameClick?.invoke(item) }
        }
        helper.getView<TextView>(R.id.mContentTv).apply {
            text = item.content
            setTextColor(color)
        }
        helper.setText(R.id.mTimeTv, TimeUtils.millis2String(item.time * 1000, "yyyy-MM-dd HH:mm"))
        helper.itemView.setOnClickListener { onContentClick?.invoke(item) }
    }
}
