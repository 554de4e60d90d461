/*
 * Routes the cached exams screen's buttons to ExamCacheListActivity by kind; delete all runs only
 * after the confirm dialog, in the activity's coroutine scope.
 */
package com.mobile.shannon.pax.study.examination

import android.view.View
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyController
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/** The cached exams' buttons: 0 back, 1 grid or list, any other value delete all (asked first). */
class ExamCacheClickListener(val activity: ExamCacheListActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            // Toggles between show types 1 and 0; any other current value goes to 1.
            1 -> activity.updateShowType(if (activity.currentShowType == 1) 0 else 1)
            else -> DialogHelper.showConfirmDialog(activity, activity.getString(R.string.delete_all), activity.getString(R.string.delete_all_cached_exams_hint), activity.getString(R.string.confirm), onConfirm = {
                activity.launch {
                    StudyController.clearExamCache()
                    // Runs only after the clear has finished, so the reload sees the emptied
                    // cache.
                    activity.loadData()
                }
            })
        }
    }
}
