/*
 * Runs one of several unrelated UI or purchase actions as a no-argument function, chosen by
 * caseId. Its three untyped slots, target, payload and extra, are cast differently in each case,
 * so objects of the wrong type throw ClassCastException. Several cases read Ref.ObjectRef or
 * Ref.IntRef holders, so invoke sees values set after the handler was built. When such a holder is
 * still empty, the case throws UninitializedPropertyAccessException.
 */
package com.mobile.pitaya.appdomestic

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGenerateAdapter
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.study.SentenceQuestion
import com.mobile.shannon.pax.read.ReadLoader
import com.mobile.shannon.pax.read.bookread.BookReadPagerAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.read.comment.ReadCommentSubListAdapter
import com.mobile.shannon.pax.read.comment.ReplyRequestLoader
import com.mobile.shannon.pax.read.initializeDeleteTask
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentenceActivity
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentencePagerAdapter
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckProductAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.util2.PaxUtils
import org.greenrobot.eventbus.EventBus
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

// caseId selects which of the grouped actions runs on invoke
class ReadResponseHandler(val target: Any?, val payload: Any?, val extra: Any?, val caseId: Int) : Function0<Any?> {
    /**
     * Every branch returns Unit.
     */
    override fun invoke(): Any? {
        val unit = Unit

        // No branch exists for caseId 3 or 4, so those values reach the else branch.
        when (caseId) {
        0 -> {
            // The string and the order request are passed to the manager unchanged.
            HuaweiLianYunManager.purchase(target as Activity, payload as String, extra as HuaweiOrderRequest)
            return unit
        }
        1 -> {
            AIGenerateAdapter.showLoadingState(target as AIGenerateAdapter, payload as BaseViewHolder, extra as View)
            return unit
        }
        2 -> {
            SharedPrefsUtils.showToast(PaxUtils.getPaxApplication().getString(R.string.delete_success))
            (target as ImageView).setGoneIf(true)
            // The read mark may be null, and then the delete event carries a null id.
            val readMark = (payload as Ref.ObjectRef<*>).element as ReadMark?
            EventBus.getDefault().post(ReadMarkListUpdateEvent("delete", "highlight", readMark?.readMarkId()))
            // The toast and the event have already gone out before this check, so an empty dialog
            // holder throws after those side effects.
            val dialog = (extra as Ref.ObjectRef<*>).element
                ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
            (dialog as BottomSheetDialog).dismiss()
            return unit
        }
        // 3 is VoiceRecordCallback's, 4 HeadNotificationHelper's bindHeadNotification.
        5 -> {
            SharedPrefsUtils.showToast((target as Context).getString(R.string.update_password_success))
            (payload as (() -> Any?)?)?.invoke()
            val dialog = (extra as Ref.ObjectRef<*>).element
                ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
            (dialog as BottomSheetDialog).dismiss()
            return unit
        }
        6 -> {
            (target as Ref.IntRef).element = 0
            // The adapter is read from its holder when invoke runs, not when the handler is built.
            val adapter = (payload as Ref.ObjectRef<*>).element
                ?: throw UninitializedPropertyAccessException("lateinit property mReplyAdapter has not been initialized")
            (adapter as ReadCommentSubListAdapter).data.clear()
            (extra as ReadLoader).invoke()
            return unit
        }
        7 -> {
            val entity = payload as CommentEntity
            (target as TextView).text = android.support.v4.media.a_2.f(entity.replyCount, "(", ")")
            val group = extra as ViewGroup
            // A count of zero or less hides the group; for example, 0 hides it and 3 shows it.
            if (entity.replyCount <= 0) {
                group.setGoneIf(true)
            } else {
                group.setVisibleIf(true)
            }
            return unit
        }
        8 -> {
            val scope = com.bumptech.glide.d_2.i(target as Context)
            // The holder itself, not its content, goes to initializeDeleteTask, so the task reads
            // the element when it runs.
            scope.launch { initializeDeleteTask(payload as CommentEntity, extra as Ref.ObjectRef<*>) }
            return unit
        }
        9 -> {
            BookReadPagerAdapter.launchPageTask(target as BookReadPagerAdapter, payload as BookPage, extra as BaseViewHolder)
            return unit
        }
        10 -> {
            CommentDetailAdapter.bindReplyLayout(target as CommentDetailAdapter, payload as CommentEntity, extra as ViewGroup)
            return unit
        }
        11 -> {
            val scope = com.bumptech.glide.d_2.i((target as TextView).context)
            // The loader is the coroutine block itself and gets null as its third argument.
            scope.launch(block = ReplyRequestLoader(payload as CommentReplyEntity, extra as ReadCommentSubListAdapter, null))
            return unit
        }
        12 -> {
            // Only SentenceQuestion entries have their answer cleared; the safe cast skips the
            // other WordStudy items.
            for (study in target as ArrayList<WordStudy>) {
                (study as? SentenceQuestion)?.myAnswer = null
            }
            (payload as WordExampleSentencePagerAdapter).notifyDataSetChanged()
            val activity = extra as WordExampleSentenceActivity
            // Passing false jumps to the first page without smooth scrolling, and then progress
            // and overlay are reset to match.
            activity.binding.viewPager.setCurrentItem(0, false)
            activity.binding.progressBar.progress = 0
            activity.binding.overlayView.setVisibleIf(true)
            return unit
        }
        else -> {
            // Handles every other caseId, negative values included.
            PaperCheckProductAdapter.onUpdateItemBackground(target as PaperCheckProductAdapter, payload as ResourceCheckInfo, extra as View)
            return unit
        }
    }
    }
}
