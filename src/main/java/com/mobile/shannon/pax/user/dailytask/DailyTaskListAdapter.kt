package com.mobile.shannon.pax.user.dailytask

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.user.DailyTaskInfo

/** Today's tasks as rows: the task, its Pitaya power, and whether it is done. */
class DailyTaskListAdapter(list: List<DailyTaskInfo>) : BaseQuickAdapter<DailyTaskInfo, BaseViewHolder>(R.layout.item_daily_task, list) {
    override fun convert(helper: BaseViewHolder, item: DailyTaskInfo) {
        helper.setText(R.id.mTitleTv, item.title)
        helper.setText(R.id.mPointsTv, "+${item.points}")
        updateTaskView(this, item, helper.getView(R.id.mStateTv))
    }

    companion object {
        /** The task's state shown on textView (also ShareDialogClickListener2's mode 9). */
        fun updateTaskView(adapter: DailyTaskListAdapter, task: DailyTaskInfo, textView: TextView) {
            textView.text = adapter.mContext.getString(if (task.completed) R.string.task_done else R.string.task_todo)
        }
    }
}
