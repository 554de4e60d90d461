/*
 * Routes callbacks from the reader, comment, exam, word drill, trash box and notification screens
 * through one Function1, with the integer kind choosing the branch. Each instance fixes a receiver
 * (the owning screen or adapter) and an extra value when it is built, and invoke's argument
 * carries the result of the moment. Every branch casts these three values to the types it expects,
 * so building an instance with a kind whose receiver or extra types don't match throws
 * ClassCastException on the first call. Branches either change UI state directly, post EventBus
 * events for other screens, or launch coroutines on the receiver.
 */
package com.mobile.shannon.pax.read.bookread

import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverDeferredAction
import com.mobile.shannon.pax.discover.sample.SamplesActivityListAdapter
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.entity.dictionary.WordTranslationEntity
import com.mobile.shannon.pax.entity.event.MistakeChangeEvent
import com.mobile.shannon.pax.entity.event.UpdateReadCommentListEvent
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.entity.read.BookSentence
import com.mobile.shannon.pax.entity.read.ReadMarkClausesInfo
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.entity.user.FeedbackDetail
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.read.comment.ReadCommentListAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity
import com.mobile.shannon.pax.read.readmark.SendReplyCoroutine2
import com.mobile.shannon.pax.study.examination.ExamListActivity
import com.mobile.shannon.pax.study.examination.cloze.BankedClozeActivity
import com.mobile.shannon.pax.study.examination.multiplechoice.MultipleChoiceActivity
import com.mobile.shannon.pax.examination.passagecorrect.PassageCorrectionActivity
import com.mobile.shannon.pax.study.examination.translate.TranslateExamActivity
import com.mobile.shannon.pax.study.word.wordbook.WordListAdapter
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListAdapter
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivity
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForEnToEn
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForRead
import com.mobile.shannon.pax.trashbox.TrashBoxActivity
import com.mobile.shannon.pax.user.feedback.FeedBackDetailActivity
import com.mobile.shannon.pax.user.feedback.FeedBackDetailAdapter
import com.mobile.shannon.pax.user.notification.InteractionNotificationActivity
import com.mobile.shannon.pax.user.notification.OpenDiscoverItemCoroutine
import com.mobile.shannon.pax.user.notification.OpenDiscoverItemCoroutine2
import com.mobile.shannon.pax.user.notification.SystemNotificationActivity
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Shared callback for several screens; [kind] selects which callback runs.
 */
class BookReadLambda(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?
) : Function1<Any?, Unit> {

    /**
     * p1 is the value the caller produces, such as typed text, a loaded entity or a page index;
     * its meaning and type depend on kind.
     */
    override fun invoke(p1: Any?) {
        // Kinds handled elsewhere, such as 0, 2 or 3, have no branch here, so reaching this method
        // with them falls into the else branch and its casts.
        when (kind) {
            // 0 (the scrolling reader's book loaded) is in BookReadActivityLoadCoroutine.
            1 -> {
                //BookReadActivityNew
                (receiver as BookReadActivityNew).launch(
                    block = { addBookNote(p1 as String, extra as SentenceSegment, null) }
                )
            }
            // 2 (the paged reader's book loaded) is in LoadBookDataCoroutine.
            // 3 (a sentence's thought) is in BookReadBilingualClickListener, 4 (the bilingual reader's
            // book loaded) in BilingualBookFetchCoroutine, 5 (a part's marks) is
            // BookReadBilingualActivity.onPartLoaded.
            6 -> {
                //BookReadPagerAdapter
                val bookInfo = p1 as BookInfo? ?: return
                // Running the body with the view holder as receiver lets getView resolve views of
                // the row being bound. That happens after the book info has been handed to the
                // hosting reader, if it is a BookReadBaseActivity.
                with(extra as BaseViewHolder) {
                    (BookReadPagerAdapter.contextOf(receiver as BookReadPagerAdapter) as? BookReadBaseActivity)?.updateBookInfo(bookInfo)
                    // The non-null casts throw if either view is missing from the holder's layout,
                    // so this branch needs a row that contains both ids.
                    val mContainer = (getView(R.id.mContainer) as ViewGroup)
                    val mTitlePageContainer = mContainer.findViewById(R.id.mTitlePageContainer) as ViewGroup
                    // Only the top padding is set to 24dp converted to pixels: at density 3.0 that
                    // is 72 px. The left, right and bottom padding are reset to 0, replacing any
                    // padding the layout had.
                    mTitlePageContainer.setPadding(
                        0,
                        SizeUtils.dp2px(24f),
                        0,
                        0
                    )
                }
            }
            // p1 is the reply text, which may be null, and extra is the reply being answered.
            8 -> {
                //CommentDetailAdapter
                val info = p1 as String?
                CommentDetailAdapter.replyTo(receiver as CommentDetailAdapter, extra as CommentReplyEntity, info)
            }
            // Runs after a reply has been deleted; extra is the deleted row's holder.
            9 -> {
                //CommentDetailAdapter
                SharedPrefsUtils.showToast(PaxApplication.app.getString(R.string.delete_success))
                val adapter = receiver as CommentDetailAdapter
                // The count only changes when the adapter holds a comment. With 3 replies it
                // becomes 2.
                adapter.comment?.run { replyCount-- }
                // the item of type 3 shows the reply count
                adapter.data.find { it.type == 3 }?.run {
                    // Copies the new count into the count row: the 2 from the example above. With
                    // no comment, content becomes null.
                    content = adapter.comment?.replyCount
                }
                // The holder's layout position is used directly as the index into data, so this
                // assumes the two stay the same.
                adapter.data.removeAt((extra as BaseViewHolder).layoutPosition)
                // A full refresh redraws both the count row and the rows that shifted up after the
                // removal.
                adapter.notifyDataSetChanged()
                // Lets subscribed screens refresh their comment lists after this local change.
                EventBus.getDefault().post(UpdateReadCommentListEvent("local", "delete_reply"))
            }
            // Runs after a top-level comment has been deleted; extra is that comment.
            10 -> {
                //ReadCommentListAdapter
                SharedPrefsUtils.showToast(PaxApplication.app.getString(R.string.delete_success))
                val adapter = receiver as ReadCommentListAdapter
                val item = extra as CommentEntity
                // Removes by equality, so if the item is no longer in data the list is left as it
                // is, but the refresh, callback and event below still happen.
                adapter.data.remove(item)
                adapter.notifyDataSetChanged()
                // The adapter's own listener, if set, receives the removed comment after the list
                // has been updated.
                adapter.callback?.invoke(item)
                EventBus.getDefault().post(UpdateReadCommentListEvent())
            }
            // Sends p1 as the reply text to the read mark in extra, in a coroutine launched on the
            // detail activity.
            11 -> {
                //ReadMarkDetailActivity
                (receiver as ReadMarkDetailActivity).launch(
                    block = SendReplyCoroutine2(
                        extra as ReadMarkDetail,
                        p1 as String,
                        receiver,
                        null
                    )
                )
            }
            // Here all three values are strings, handed to the application in the order p1,
            // receiver, extra.
            12 -> {
                // The loading dialog is closed before the result is handled, so it does not stay
                // on screen while the result is processed.
                DialogHelper.dismissLoading()
                PaxApplication.app.handleDialogResult(
                    p1 as String,
                    receiver as String,
                    extra as String
                )
            }
            // Keeps the exam list's tag count in step with a tag being added or removed.
            13 -> {
                val action = p1 as String?
                with(receiver as ExamListActivity) {
                    // Any other action, including null, leaves tagCount unchanged, but the adapter
                    // is still refreshed.
                    when {
                        (action == "add_tag") -> tagCount++
                        (action == "cancel_tag") -> tagCount--
                    }
                    (extra as SamplesActivityListAdapter).notifyDataSetChanged()
                }
            }
            // Kinds 14 to 19 differ only in the activity cast. Where the list is cast to
            // ArrayList, any other List implementation throws.
            // 14 (a banked cloze paper's mistakes sent) is in study/examination/cloze/BankedClozeActivity.sendMistakes.
            // 15 (a listening paper's mistakes sent) is in study/examination/listening/ListeningMistakeMarker.
            // 16 (a multiple-choice paper's mistakes sent) is in study/examination/multiplechoice/CollectMarkedQuestionsCoroutine.
            17 -> {
                //PassageCorrectionActivity
                EventBus.getDefault().post(MistakeChangeEvent((receiver as PassageCorrectionActivity).examType(), extra as List<*>))
            }
            // 18 (a reading paper's mistakes sent) is in study/examination/readingcomprehension/ReadingComprehensionSubmitContinuation.
            19 -> {
                //TranslateExamActivity
                EventBus.getDefault().post(MistakeChangeEvent((receiver as TranslateExamActivity).examType(), extra as List<*>))
            }
            // 20 (a word book row's word looked up) is study/word/wordbook/WordDetailBinder.
            // 21 (a word group long-pressed) is WordGroupListActivity.newGroupAdapter's long click.
            22 -> {
                //WordMultipleChoicesActivity
                with(receiver as WordMultipleChoicesActivity) {
                    // The ObjectRef's element is read at call time, so a page list assigned after
                    // this lambda was built is the one measured.
                    val pages = extra as Ref.ObjectRef<*>
                    // A negative index means the last page: with 5 pages, -1 goes to item 4.
                    val index = p1 as Int
                    // Any Throwable from the casts or from setCurrentItem is caught and dropped
                    // here, so it never leaves invoke.
                    try {
                        // Nothing happens when pager is null. The false second argument is passed
                        // on as is.
                        pager?.setCurrentItem(
                            if (index >= 0) index else (pages.element as List<*>).size - 1,
                            false
                        )
                    } catch (e: Throwable) {
                    }
                }
            }
            // Same jump logic as kind 22, for the English-to-English drill activity.
            23 -> {
                //WordMultipleChoicesActivityForEnToEn
                with(receiver as WordMultipleChoicesActivityForEnToEn) {
                    // Read at call time, as in kind 22.
                    val pages = extra as Ref.ObjectRef<*>
                    val index = p1 as Int
                    try {
                        // With 8 pages, an index of -1 goes to item 7; a non-negative index is
                        // used as given.
                        pager?.setCurrentItem(
                            if (index >= 0) index else (pages.element as List<*>).size - 1,
                            false
                        )
                    } catch (e: Throwable) {
                    }
                }
            }
            // Same jump logic as kind 22, for the drill started from reading.
            24 -> {
                //WordMultipleChoicesActivityForRead
                with(receiver as WordMultipleChoicesActivityForRead) {
                    // Read at call time, as in kind 22.
                    val pages = extra as Ref.ObjectRef<*>
                    val index = p1 as Int
                    try {
                        // Negative index means the last page; any failure is dropped by the empty
                        // catch.
                        pager?.setCurrentItem(
                            if (index >= 0) index else (pages.element as List<*>).size - 1,
                            false
                        )
                    } catch (e: Throwable) {
                    }
                }
            }
            // 25 (the spelling pager's jump to its last page) is WordSpellActivity.reloadWords.
            26 -> {
                //TrashBoxActivity
                with(p1 as PaxDoc) {
                    // indexOf compares by equality and gives -1 when the document is not in the
                    // adapter's data, and that -1 is passed on unchanged.
                    val index = (extra as PaxFileMultipleItemAdapter).data.indexOf(this)
                    (receiver as TrashBoxActivity).handleDocClick(
                        index,
                        this
                    )
                }
            }
            // 27 (a feedback thread's messages) is FeedBackDetailActivity.showMessages.
            // 28 (a notice's discover item opened) moved into DiscoverItemLoadCoroutine, which
            // serves both notice pages; any unlisted kind uses SystemNotificationActivity instead.
            else -> {
                //SystemNotificationActivity
                (receiver as CoroutineScope).launch(
                    Dispatchers.Main,
                    block = OpenDiscoverItemCoroutine2(
                        extra as SystemNotificationActivity,
                        p1 as DiscoverItem?,
                        null
                    )
                )
            }
        }
    }
}
