package com.mobile.shannon.pax.share

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.tasks.WebNavigator
import com.afollestad.materialdialogs.MaterialDialog
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.entity.notification.SystemNotification
import com.mobile.shannon.pax.entity.user.DailyTaskInfo
import com.mobile.shannon.pax.entity.user.SimpleUserItem
import com.mobile.shannon.pax.read.bookread.CallbackAdapter
import com.mobile.shannon.pax.user.dailytask.DailyTaskListAdapter
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReportInfo
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReportUrlAdapter
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireChoicesFragment
import com.mobile.shannon.pax.user.userpage.FansAdapter
import com.mobile.shannon.pax.util.dialog.SystemNotificationTask
import kotlinx.coroutines.Dispatchers
import extensions.setGoneIf
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The rest of ShareDialogClickListener2 (src/main/java): its modes whose targets are not in the build
 * and that nothing constructs it with. 1 hands the picked image to
 * read/bookread/CallbackAdapter, which AppUtils.pickSingleImage's (String) -> Unit does not take; 9 calls DailyTaskListAdapter.updateTaskView (the daily tasks'
 * adapter is the page's own); 11 PaperCheckReportInfo/onReportUrlClick (in no source); 12 the
 * questionnaire fragment's setChoiceVisible/refreshChoices (not on it); 13 FansAdapter.bindUserItem
 * (not on it); the others util/dialog/SystemNotificationTask (in no source).
 */
class ShareDialogClickListener2(
    private val owner: Any?,
    private val payload: Any?,
    private val target: Any?,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            1 -> {
                val callback = CallbackAdapter(1, target as (Any?) -> Unit)
                // The dialog is dismissed right after the picker starts. The callback then arrives
                // with the dialog already closed.
                AppUtils.pickSingleImage(owner as Context, callback)
                ((payload as Ref.ObjectRef<*>).element!! as BottomSheetDialog).dismiss()
            }

            9 -> {
                val textView = target as TextView
                DailyTaskListAdapter.updateTaskView(
                    owner as DailyTaskListAdapter,
                    payload as DailyTaskInfo,
                    textView
                )
            }

            11 -> {
                val adapter = payload as PaperCheckReportUrlAdapter
                val holder = target as BaseViewHolder
                PaperCheckReportUrlAdapter.onReportUrlClick(owner as PaperCheckReportInfo, adapter, holder)
            }

            12 -> {
                (owner as View?)!!.setGoneIf(true)
                val choiceView = target as View
                val fragment = payload as UserQuestionnaireChoicesFragment
                fragment.setChoiceVisible(choiceView, false)
                fragment.refreshChoices()
            }

            13 -> {
                val adapter = payload as FansAdapter
                val holder = target as BaseViewHolder
                FansAdapter.bindUserItem(owner as SimpleUserItem, adapter, holder)
            }

            else -> {
                // Handles every mode not listed above, and payload must be a SystemNotification.
                // The task runs on the IO dispatcher, and the link opens without waiting for it.
                val notification = payload as SystemNotification
                GlobalScope.launch(Dispatchers.IO, block = SystemNotificationTask(notification, null))
                WebNavigator.openUrl(owner as Activity, notification.link, emptyArray())
                (target as MaterialDialog).dismiss()
            }
        }
    }
}
