/*
 * Saves the new order of active learning targets when a drag ends, while the start and moving
 * callbacks do nothing. The keys are read from the active adapter's data, which holds the order
 * after the drop. They are then saved in the activity's coroutine scope.
 */
package com.mobile.shannon.pax.study.setting

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import kotlinx.coroutines.launch

/**
 * 拖动监听器
 */
internal class LearningTargetDragListener(
    private val activity: LearningTargetSettingActivity
) : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // 拖动开始
    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        from: Int,
        target: RecyclerView.ViewHolder,
        to: Int
    ) {
        // 拖动中
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // 拖动结束
        val sortedTargets = activity.activeAdapter?.data?.map { it.key }
        Log.e("pitaya", "LearningTargetSettingActivity sortLearningTargets:$sortedTargets")
        // A null adapter or an empty list skips the save, so an empty order is never sent.
        if (!sortedTargets.isNullOrEmpty()) {
            activity.launch {
                saveTargetOrder(sortedTargets)
            }
        }
    }
}
