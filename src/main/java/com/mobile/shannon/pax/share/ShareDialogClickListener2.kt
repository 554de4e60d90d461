/*
 * One click listener whose mode picks among unrelated actions for the share, word study, daily
 * task, paper check, questionnaire, fans and notification screens. Each branch casts owner,
 * payload and target to the types it expects, so a mode must be built with matching arguments or a
 * cast throws ClassCastException. Modes 0, 1, 4 and 5 read a bottom sheet from a Ref.ObjectRef in
 * payload at click time and dismiss it after acting, so the ref must be filled before the click.
 * The other branches hand their work to methods of the adapter, fragment or dialog classes
 * involved.
 */
package com.mobile.shannon.pax.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.tasks.WebNavigator
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import cn.forward.androids.views.StringScrollPicker
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils as ToastUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.common.ImageSaveTask
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import com.mobile.shannon.pax.entity.notification.SystemNotification
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltDoc
import com.mobile.shannon.pax.entity.user.DailyTaskInfo
import com.mobile.shannon.pax.entity.user.SimpleUserItem
import com.mobile.shannon.pax.read.bookread.CallbackAdapter
import com.mobile.shannon.pax.study.ItemCallbackAdapter
import com.mobile.shannon.pax.study.StudyRecordActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordBookCardBinder
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs
import com.mobile.shannon.pax.study.word.wordrecite.card.WordCardHeaderUpdater
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentencePagerAdapter
import com.mobile.shannon.pax.user.dailytask.DailyTaskListAdapter
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckProductAdapter
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReportInfo
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReportUrlAdapter
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireChoicesFragment
import com.mobile.shannon.pax.user.userpage.FansAdapter
import com.mobile.shannon.pax.util.dialog.SystemNotificationTask
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf

// One listener class shared by several screens; the meaning of owner, payload and target depends on mode.
class ShareDialogClickListener2(
    private val owner: Any?,
    private val payload: Any?,
    private val target: Any?,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * Secondary constructor for callers that pass the dialog ref third. It moves the ref into
     * payload, so owner stays first, the ref becomes payload and target keeps its value.
     */
    constructor(owner: Any?, target: Any?, dialogRef: Ref.ObjectRef<*>, mode: Int) :
        this(owner, dialogRef, target, mode)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The ImageSaveTask launch is wrapped so that a failure to start it does not stop
                // the share that follows.
                runCatching { GlobalScope.launch(block = ImageSaveTask(null, null)) }
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                // A null metadata puts a null EXTRA_TEXT into the chooser intent.
                val metadata = target as PaxFileMetadata?
                shareIntent.putExtra(Intent.EXTRA_TEXT, metadata?.shareUrl())
                (owner as PaxBaseActivity).startActivity(
                    Intent.createChooser(shareIntent, PaxUtils.getApp().getString(R.string.share_to))
                )
                ((payload as Ref.ObjectRef<*>).element!! as BottomSheetDialog).dismiss()
            }

            1 -> {
                // The picked image reaches target through a CallbackAdapter with mode 1, and the
                // sheet is dismissed right after the picker call.
                val callback = CallbackAdapter(1, target as (Any?) -> Unit)
                AppUtils.pickSingleImage(owner as Context, callback)
                ((payload as Ref.ObjectRef<*>).element!! as BottomSheetDialog).dismiss()
            }

            // 2 (the translation switch) is in WordListActionListener, 3 (a word selected) in WordListAdapter's row tap.

            4 -> {
                // The picker's current item is turned into text and passed to owner, which here is
                // a String callback, before the sheet closes.
                val selectedText = (target as StringScrollPicker).getSelectedItem().toString()
                (owner as (String) -> Unit).invoke(selectedText)
                ((payload as Ref.ObjectRef<*>).element!! as BottomSheetDialog).dismiss()
            }

            5 -> {
                val list = owner as ArrayList<*>
                // Only lists of 1 to 80 words start the action. With 0 words or with 81, a toast
                // is shown and the sheet stays open. With exactly 80, target is invoked with the
                // list and the sheet is dismissed.
                if (list.isEmpty()) {
                    ToastUtils.showToast(com.bumptech.glide.e.h("请挑选一些单词", "Please select some words"))
                } else if (list.size > 80) {
                    ToastUtils.showToast(
                        com.bumptech.glide.e.h(
                            "太多啦！请随机挑选一些再开始吧",
                            "Too many words! randomly select some before starting."
                        )
                    )
                } else {
                    (target as (ArrayList<*>) -> Unit).invoke(list)
                    ((payload as Ref.ObjectRef<*>).element!! as BottomSheetDialog).dismiss()
                }
            }

            6 -> {
                // Modes 6 and 7 open the same recite-choice dialog from StudyRecordActivity, with
                // payload as the word list and false. They differ only in the callback:
                // ItemCallbackAdapter 11 with a WordCardHeaderUpdater or 12 with a
                // WordBookCardBinder, and ShareResultHandler 6 or 7.
                val callback = ItemCallbackAdapter(11, target as WordCardHeaderUpdater)
                val resultHandler = ShareResultHandler(6)
                WordReciteDialogs.showChooseReciteDialog(
                    owner as StudyRecordActivity,
                    payload as List<String>,
                    false,
                    callback,
                    resultHandler
                )
            }

            7 -> {
                val callback = ItemCallbackAdapter(12, target as WordBookCardBinder)
                val resultHandler = ShareResultHandler(7)
                WordReciteDialogs.showChooseReciteDialog(
                    owner as StudyRecordActivity,
                    payload as List<String>,
                    false,
                    callback,
                    resultHandler
                )
            }

            8 -> {
                val adapter = target as WordExampleSentencePagerAdapter
                // The play button binding is left wholly to the adapter's helper; owner is the
                // sentence text view and payload is the button image.
                WordExampleSentencePagerAdapter.bindPlayButton(
                    owner as GetWordTextView,
                    payload as ImageView,
                    adapter
                )
            }

            9 -> {
                val textView = target as TextView
                DailyTaskListAdapter.updateTaskView(
                    owner as DailyTaskListAdapter,
                    payload as DailyTaskInfo,
                    textView
                )
            }

            10 -> {
                // Here payload is the row's holder and target is the document, unlike modes 11 and
                // 13, where target is the holder.
                val holder = payload as BaseViewHolder
                (owner as PaperCheckProductAdapter.SelfBuiltDocAdapter).deleteDoc(
                    holder,
                    target as SelfBuiltDoc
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
                // The default branch handles a system notification. A SystemNotificationTask is
                // launched on the IO dispatcher without waiting, the notification's link is opened
                // from the activity while that task runs, and the dialog in target is then
                // dismissed.
                val notification = payload as SystemNotification
                GlobalScope.launch(Dispatchers.IO, block = SystemNotificationTask(notification, null))
                WebNavigator.openUrl(owner as Activity, notification.link, emptyArray())
                (target as MaterialDialog).dismiss()
            }
        }
    }
}
