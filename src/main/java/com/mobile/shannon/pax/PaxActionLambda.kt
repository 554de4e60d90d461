/*
 * Runs one of many small UI and app callbacks from a single Function0 class, picking the branch by
 * caseIndex and casting target and argument to whatever that branch expects. Each branch assumes
 * the caller passed the matching types; a mismatch fails with a ClassCastException at the cast.
 * Most branches return Unit, but a few return the value of their last call: case 9 returns a list
 * or null, case 0 never returns, and cases 7 and 27 onward return what their final call returns.
 * Several branches hand work to a coroutine launched on the given scope or activity, so this
 * callback returns before that work ends.
 */
package com.mobile.shannon.pax

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import appcontext.AppContext
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.aigc.AIGenerateActivity
import com.mobile.shannon.pax.aigc.AIGenerateAdapter
import com.mobile.shannon.pax.aigc.ResolveAndSubmitTemplate
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.chat.deepseek.ChatPaperHistoryActivity
import com.mobile.shannon.pax.chat.deepseek.PageActionHandler
import com.mobile.shannon.pax.controllers.FolderCoverHelper
import com.mobile.shannon.pax.collection.MyCollectionFragment
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.WorkDocManager as SyncController
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.dictionary.sentence.SentenceImageClickListener
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.CheckAppUpdateResponse
import com.mobile.shannon.pax.entity.algo.ChatConversation
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.event.ExamMarkCompletedEvent
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.file.common.Folder
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxLockable
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.floatball.FloatChooseDocView
import com.mobile.shannon.pax.home.writer.WriterHomeAdapter
import com.mobile.shannon.pax.home.writer.search.WriterHomeSearchActivity
import com.mobile.shannon.pax.media.videoplay.UpdateDurationLabelCoroutine
import com.mobile.shannon.pax.media.videoplay.VideoPlayWithSubtitleActivity
import com.mobile.shannon.pax.media.videoplay.component.PaxVideoView
import com.mobile.shannon.pax.read.bookread.BookReadPagerAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.read.comment.ReadCommentListAdapter
import com.mobile.shannon.pax.read.newsread.NewsReadMultipleItemAdapter
import com.mobile.shannon.pax.read.readmark.OpenThoughtReplyAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailAdapter
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import com.mobile.shannon.pax.study.home.ExamCoroutine
import com.mobile.shannon.pax.study.home.ExamFragment
import com.mobile.shannon.pax.study.home.ExerciseCoroutine
import com.mobile.shannon.pax.study.home.ExerciseFragment
import com.mobile.shannon.pax.study.home.WordCoroutine
import com.mobile.shannon.pax.study.home.WordFragment
import com.mobile.shannon.pax.study.word.wordrecite.ReviewHeaderUpdater
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordListResetCoroutine
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivity
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForEnToEn
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForRead
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesPagerAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsHolder as PrefsState
import java.io.File

/**
 * Callback that runs one of several UI actions, chosen by [caseIndex].
 */
class PaxActionLambda(
    val caseIndex: Int, val target: Any?, val argument: Any?
) : Function0<Any?> {

    /**
     * The value returned here is whatever the chosen branch's last expression produces, so callers
     * that read the result depend on the branch.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                AppUtils.copyToClipboard(target as PaxApplication, argument as String)
                // Terminate the process afterwards
                Process.killProcess(Process.myPid())
                // exitProcess never returns, so this branch has type Nothing and the when's other
                // results are unaffected.
                exitProcess(1)
            }

            1 -> {
                val activity = target as AIGenerateActivity
                // Paging state is reset and the history list emptied before the template coroutine
                // starts, so results it loads begin again from page 0 with nothing selected.
                activity.updateEmptyView("execute")

                activity.isLoadingMore = false
                activity.initialStep = 1
                activity.pageCounter = 0
                activity.selectedIndex = -1
                activity.historyAdapter?.setNewData(emptyList())

                activity.launch(block = ResolveAndSubmitTemplate(activity, argument as Ref.ObjectRef<Any?>, null))
                Unit
            }

            2 -> {
                val adapter = target as AIGenerateAdapter
                adapter.isGenerating = false
                androidx.collection.a_2.w(argument as BaseViewHolder, R.id.mProgressBar, "getView(...)", true)
                // Cancelling the job after clearing isGenerating means anything that checks the
                // flag already sees generation as stopped.
                adapter.generateJob?.cancel()
                (adapter.generateBtn?.findViewById<TextView>(R.id.mGenerateBtnTv))?.run {
                    val type = adapter.generateType
                    setText(
                        if (type != "摘要生成" && type != "降低重复") {
                            com.bumptech.glide.d_2.k(R.string.inspire)
                        } else {
                            com.bumptech.glide.d_2.k(R.string.confirm)
                        }
                    )
                }
                Unit
            }

            // Kind 3 (a chat history row's long press) moved to ConversationLongClickTask.
            4 -> {
                val doc = argument as PaxDoc
                val paxId = doc.paxId
                // Metadata that is not PaxLockable counts as unlocked, so the document opens with
                // isLocked false.
                val isLocked = ((doc.metadata as? PaxLockable)?.let { lockable ->
                    lockable.isLocked()
                } ?: false)
                (target as MyCollectionFragment).openCollectedDoc(paxId, isLocked)
                Unit
            }

            5 -> {
                (target as Context).run {
                    SharedPrefsUtils.showToast(getString(R.string.upload_failed))
                }
                DialogHelper.dismissLoading()
                (argument as Function0<*>?)?.invoke()
                Unit
            }

            6 -> {
                // The flag is cleared first, whatever the outcome, so a new sync may start even
                // when no usn is saved.
                SyncController.isSyncing = false
                // Only a positive usn is stored; null, zero or negative values skip the write, but
                // the callback below still runs.
                val latestUsn = target as Int?
                if (latestUsn != null && latestUsn > 0) {
                    // Switch the preference store to the user file before writing
                    if (PrefsState.fileName != "pax_user") {
                        val sharedPreferences = AppContext.sApplication.getSharedPreferences("pax_user", 0)
                        PrefsState.sharedPreferences = sharedPreferences
                        PrefsState.editor = sharedPreferences.edit()
                        PrefsState.fileName = "pax_user"
                    }
                    // The key joins the user id and a suffix, e.g. user 42 gives
                    // "42_LocalLatestUsn", so each account keeps its own latest usn.
                    SharedPrefsUtils.put(UserController.getUserId().toString() + "_LocalLatestUsn", latestUsn)
                }
                (argument as Function0<*>?)?.invoke()
                Unit
            }

            7 -> {
                val response = target as CheckAppUpdateResponse
                // The version code is recorded before the browser is opened, so it is saved even
                // if starting the view intent fails.
                PaxPrefs.saveUpdateVersionCode(response.versionCode)
                val action = (Intent()).apply {
                    setAction(Intent.ACTION_VIEW)
                    data = Uri.parse(response.downloadUrl)
                }
                (argument as PaxBaseActivity).startActivity(action)
            }

            8 -> {
                // Both callbacks wrap the same ImageView and differ only in the second argument, 0
                // for one and 1 for the other.
                AudioCacheManager.play((target as File).absolutePath, callback1 = SentenceImageClickListener(
                    (argument as ImageView), 0), callback2 = SentenceImageClickListener((argument),
                    1))
                Unit
            }

            9 -> {
                // Returns the list itself only when it is non-empty and at least as long as the
                // argument list, e.g. 3 documents against 2 gives the list, and 0 documents gives
                // null; the argument is cast only after the empty check passes.
                val documents = target as List<*>?
                documents?.takeIf { list ->
                    list.isNotEmpty() && list.size >= (argument as List<*>).size
                }
            }

            // 10 (a document password refused) is PasswordVerifyCoroutine's failure.

            11 -> {
                WriterHomeAdapter.onDocAction(target as WriterHomeAdapter, argument as PaxDoc)
                Unit
            }

            12 -> {
                (target as WriterHomeSearchActivity).openSearchedDoc((argument as PaxDoc), true)
                Unit
            }

            13 -> {
                val activity = target as VideoPlayWithSubtitleActivity
                val videoId = activity.currentVideo().id()
                // A blank or null video id, or an id with no saved entry, leaves position null and
                // the seek is skipped.
                val position = if (!videoId.isNullOrBlank() && AudioCacheManager.playPositions.containsKey(videoId)) {
                    AudioCacheManager.playPositions[videoId]
                } else null
                val videoView = argument as PaxVideoView
                // A saved position is restored only if it is before the end, e.g. 30000 with a
                // duration of 120000 seeks, while 120000 does not; both progress bars are moved to
                // match.
                if (position != null && position < videoView.duration) {
                    val controlView = activity.mVodControlView
                    controlView.controlWrapper!!.seekTo(position.toLong())
                    controlView.isDragging = false
                    controlView.controlWrapper!!.startProgress()
                    controlView.controlWrapper!!.startFadeOut()
                    activity.mVodControlView.mVideoProgress?.setProgress(position)
                    activity.binding().seekBar.setProgress(position)
                }
                // The action view is enabled and the duration label coroutine started whether or
                // not a position was restored.
                activity.binding().actionView.setEnabled(true)
                val duration = videoView.duration
                activity.launch(Dispatchers.Main, block = UpdateDurationLabelCoroutine(activity, duration, null))
                Unit
            }

            14 -> {
                val doc = argument as PaxDoc
                val paxId = doc.paxId
                // Folder is null when the document's metadata is not a Folder, and chooseCover
                // receives that null.
                val folder: Folder? = (doc.metadata as? Folder)
                FolderCoverHelper.chooseCover("change_folder_cover", (target as PaxBaseActivity), paxId, "BIZ_TYPE_WORK", folder)
                Unit
            }

            // 15 (a page's bookmarks deleted: the marks lists told, the page drawn again) is
            // read/bookread/BookMarkDeleteCoroutine's onBookmarksDeleted.

            16 -> {
                CommentDetailAdapter.handleCommentResult(target as CommentDetailAdapter, argument as Ref.ObjectRef<Any?>)
                Unit
            }

            17 -> {
                val adapter = target as ReadCommentListAdapter
                ReadCommentListAdapter.handleComment(argument as CommentEntity, adapter)
                Unit
            }

            18 -> {
                val adapter = target as NewsReadMultipleItemAdapter
                // A null or blank id pauses nothing; otherwise every player in playerMap except
                // the one under that key is paused.
                val excludeId = argument as String?
                if (!excludeId.isNullOrBlank()) {
                    for (entry in adapter.playerMap) {
                        if (entry.key != excludeId) {
                            entry.value.c().pause()
                        }
                    }
                }
                Unit
            }

            19 -> {
                val adapter = target as OpenThoughtReplyAdapter
                OpenThoughtReplyAdapter.handleReply(argument as ReadMarkReply, adapter)
                Unit
            }

            20 -> {
                val adapter = target as ReadMarkDetailAdapter
                ReadMarkDetailAdapter.handleMarkReply(argument as ReadMarkReply, adapter)
                Unit
            }

            21 -> {
                ((target as ExamBaseActivity).examInfo().isCompleted)?.let { mark ->
                    (argument as ImageView).run {
                        // isCompleted true shows the completed icon and false shows the
                        // check-circle icon; when it is null the image is left unchanged.
                        setImageResource(mark.takeIf {
                            mark
                        }?.let {
                            R.drawable.ic_exam_completed
                        } ?: R.drawable.ic_check_circle1)
                    }
                }
                // The completion event is posted every time, even when isCompleted is null.
                org.greenrobot.eventbus.EventBus.getDefault().post(ExamMarkCompletedEvent())
                Unit
            }

            22 -> {
                // Cases 22 to 24 start their fragment's load coroutine in the scope passed as
                // target and return without waiting for it.
                val block = ExamCoroutine(argument as ExamFragment, null)
                (target as CoroutineScope).launch(block = block)
                Unit
            }

            23 -> {
                val block = ExerciseCoroutine(argument as ExerciseFragment, null)
                (target as CoroutineScope).launch(block = block)
                Unit
            }

            24 -> {
                val block = WordCoroutine(argument as WordFragment, null)
                (target as CoroutineScope).launch(block = block)
                Unit
            }

            25 -> {
                val activity = target as WordBookSelectActivity
                // The loading dialog is shown before the reset coroutine starts, so closing it is
                // left to code that runs after the reset.
                DialogHelper.showLoading(activity)
                activity.launch(block = WordListResetCoroutine((argument as WordListInfo), null))
                Unit
            }

            26 -> {
                (target as ReviewHeaderUpdater).invoke()
                (argument as Function0<*>).invoke()
                Unit
            }

            27 -> {
                (target as WordMultipleChoicesPagerAdapter).resetPages()
                (argument as WordMultipleChoicesActivity).binding().viewPager.setCurrentItem(0, false)
            }

            28 -> {
                (target as WordMultipleChoicesPagerAdapter).resetPages()
                (argument as WordMultipleChoicesActivityForEnToEn).binding().viewPager.setCurrentItem(0, false)
            }

            else -> {
                (target as WordMultipleChoicesPagerAdapter).resetPages()
                (argument as WordMultipleChoicesActivityForRead).binding().viewPager.setCurrentItem(0, false)
            }
        }
    }
}
