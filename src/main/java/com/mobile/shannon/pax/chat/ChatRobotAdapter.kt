package com.mobile.shannon.pax.chat

import android.view.Gravity
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.algo.ChatRobotMessage

/** The tutor chat's rows: the user's questions on the right, the tutor's answers (or "…" while one loads) on the left. */
class ChatRobotAdapter(data: List<ChatRobotMessage>) : BaseQuickAdapter<ChatRobotMessage, BaseViewHolder>(R.layout.item_chat_robot_message, data) {
    var fragment: ChatRobotFragment? = null

    override fun convert(holder: BaseViewHolder, item: ChatRobotMessage?) {
        item ?: return
        (holder.itemView as LinearLayout).gravity = if (item.is_robot) Gravity.START else Gravity.END
        holder.setText(R.id.mMsgTv, if (item.is_loading) "…" else item.content)
    }
}
