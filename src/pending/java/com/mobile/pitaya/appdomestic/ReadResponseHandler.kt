package com.mobile.pitaya.appdomestic

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.carlos.voiceline.mylibrary.VoiceLineView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGenerateAdapter
import com.mobile.shannon.pax.aigc.ClickActionListener
import com.mobile.shannon.pax.dictionary.sentence.VoiceLineRefreshTask
import com.mobile.shannon.pax.discover.DiscoverFragmentDelegate
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.entity.study.SentenceQuestion
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse
import com.mobile.shannon.pax.read.CommentDeleteTask
import com.mobile.shannon.pax.read.ReadLoader
import com.mobile.shannon.pax.read.bookread.BookReadPagerAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.read.comment.ReadCommentSubListAdapter
import com.mobile.shannon.pax.read.comment.ReplyRequestLoader
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentenceActivity
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentencePagerAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listeners.DiscoverClickListener
import app.util2.PaxUtils
import viewext.setGoneIf
import viewext.setVisibleIf

/**
 * The rest of ReadResponseHandler (src/main/java): its cases whose targets are pending or in no
 * source, or whose work no built class does (5-7, 10-12), and the constructor of case 4.
 */
class ReadResponseHandler(val target: Any?, val payload: Any?, val extra: Any?, val caseId: Int) : Function0<Any?> {
    /**
     * Fixes caseId at 4, the head-notification branch, for this argument shape.
     */
    constructor(fragment: DiscoverFragmentDelegate, response: HeadNotificationResponse, context: Context) : this(fragment, response, context, 4)
    /**
     * Every branch returns Unit except case 4, which returns the notification view or null.
     * Callers must accept that mixed result.
     */
    override fun invoke(): Any? {
        val unit = Unit

        // Each branch casts target, payload and extra to its own types. Pairing arguments with the
        // wrong caseId throws ClassCastException.
        when (caseId) {
        // 3 (the follow-read voice line refreshed) is VoiceRecordCallback's.
        // 4 (the discover page's head notice bound) is HeadNotificationHelper's bindHeadNotification.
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
            // A count of zero or below hides the reply group. Any positive count shows it.
            if (entity.replyCount <= 0) {
                group.setGoneIf(true)
            } else {
                group.setVisibleIf(true)
            }
            return unit
        }
        10 -> {
            CommentDetailAdapter.bindReplyLayout(target as CommentDetailAdapter, payload as CommentEntity, extra as ViewGroup)
            return unit
        }
        11 -> {
            val scope = com.bumptech.glide.d_2.i((target as TextView).context)
            scope.launch(block = ReplyRequestLoader(payload as CommentReplyEntity, extra as ReadCommentSubListAdapter, null))
            return unit
        }
        12 -> {
            // Only SentenceQuestion items have their answers cleared. Other WordStudy entries are
            // left as they are.
            for (study in target as ArrayList<WordStudy>) {
                (study as? SentenceQuestion)?.myAnswer = null
            }
            (payload as WordExampleSentencePagerAdapter).notifyDataSetChanged()
            val activity = extra as WordExampleSentenceActivity
            // Jumps straight to the first page without animation, matching the progress reset to
            // 0.
            activity.binding.viewPager.setCurrentItem(0, false)
            activity.binding.progressBar.progress = 0
            activity.binding.overlayView.setVisibleIf(true)
            return unit
        }
        // 0, 1, 2, 8, 9 and the default (the paper check product's background) are in src/main/java.
    }
    }
}
