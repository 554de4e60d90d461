/*
 * Handles callbacks for LearningTargetListActivity and casts the untyped argument according to the
 * type fixed at construction. Type 0 starts switchChecked in the activity's coroutine scope, and
 * type 1 shows the reminder time and switch state. The remaining type builds the draggable
 * progress list from the loaded targets.
 */
package com.mobile.shannon.pax.study.setting

import androidx.recyclerview.widget.ItemTouchHelper
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.exam.StudyReminder
import com.mobile.shannon.pax.entity.study.LearningTarget
import kotlinx.coroutines.launch

// type 0: reminder switch toggled, 1: reminder loaded, else: learning targets loaded
class ListActivityCallback(private val activity: LearningTargetListActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                // A value of another type throws ClassCastException; otherwise the smart cast lets
                // it be passed on as a Boolean.
                it as Boolean
                activity.launch {
                    switchChecked(it)
                }
            }
            1 -> {
                it as StudyReminder
                activity.binding.mTimeTv.text = StudyDataRepository.formatReminderTime()
                // A null switch value shows the switch as off.
                activity.binding.mSwitcher.setChecked(it.switch == true)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                it as List<LearningTarget>
                activity.binding.mCompleteRv.run {
                    // Only active targets are listed; inactive ones from the same load are
                    // dropped.
                    activity.adapter = LearningTargetListAdapter(R.layout.item_study_goal_progress, it.filter { it.is_active }).apply {
                        height = -1
                        horizontalPadding = -1
                        dragEnabled = true
                        // This later value replaces the -1 set above, leaving 32dp on each side,
                        // while height -1 keeps the layout's height.
                        horizontalPadding = SizeUtils.dp2px(32.0f)
                    }

                    val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(activity.adapter)
                    itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
                    val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
                    itemTouchHelper.attachToRecyclerView(activity.binding.mCompleteRv)

                    activity.adapter?.run {
                        enableDragItem(itemTouchHelper)
                        setOnItemDragListener(SortDragListener(activity))
                    }

                    adapter = activity.adapter
                }
            }
        }
    }
}
