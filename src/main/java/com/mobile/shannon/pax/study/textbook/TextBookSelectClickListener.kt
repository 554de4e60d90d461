/*
 * Handles a tap on the textbook list. Divider rows are ignored. A textbook already on the study
 * board or the review board only gets a toast. Any other textbook is announced through an
 * ExerciseListChangeEvent, and then the screen closes.
 */
package com.mobile.shannon.pax.study.textbook

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import org.greenrobot.eventbus.EventBus as EventDispatcher

/** A chosen textbook goes on the study board (user/feedback/FeedbackClickHandler's case 8, moved out). */
class TextBookSelectClickListener(private val target: TextBookSelectAdapter, private val extra: TextBookSelectActivity) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val adapterObj = target
                val activity = extra
                // Divider rows carry the id "divider", so tapping one does nothing.
                if (adapterObj.data[position].id() != "divider") {
                    // The study board is checked before the review board, so an id on both shows
                    // the already-added toast.
                    if (StudyDataRepository.containsStudyBoardTag(adapterObj.data[position].id())) {
                        SharedPrefsUtils.showToast(activity.getString(com.mobile.shannon.pax.R.string.already_added))
                    } else if (StudyDataRepository.containsReviewBoardTag(adapterObj.data[position].id())) {
                        SharedPrefsUtils.showToast(activity.getString(com.mobile.shannon.pax.R.string.already_completed))
                    } else {
                        // The event is posted rather than sticky, so only subscribers already
                        // registered receive it.
                        EventDispatcher.getDefault().post(ExerciseListChangeEvent("textbook", adapterObj.data[position].id(), "add"))
                        activity.finish()
                    }
                }
    }
}
