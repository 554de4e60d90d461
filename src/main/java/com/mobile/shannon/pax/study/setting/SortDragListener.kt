/*
 * Sends the new order of the list activity's learning targets to the repository when a drag ends;
 * the start and moving callbacks do nothing.
 */
package com.mobile.shannon.pax.study.setting

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.mobile.shannon.pax.controllers.StudyDataRepository
import kotlinx.coroutines.launch

class SortDragListener(private val activity: LearningTargetListActivity) :
    OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {

    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        activity.run {
            val items = adapter?.data
            val keys = if (adapter != null && items != null) {
                // Keys are read in the adapter's current order, which already reflects the drop,
                // and copied into an ArrayList.
                ArrayList(items.map { it.key })
            } else {
                null
            }
            Log.e(
                "pitaya",
                "LearningTargetListActivity sortLearningTargets:$keys"
            )
            // A missing adapter or empty data skips the repository call.
            if (!keys.isNullOrEmpty()) {
                launch {
                    StudyDataRepository.reorderLearningTargets(keys)
                }
            }
        }
    }
}
