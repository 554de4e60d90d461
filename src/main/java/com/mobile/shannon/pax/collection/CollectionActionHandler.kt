/*
 * Runs one of several deferred actions as a no-argument function, picking the action by the branch
 * value and reading its inputs from four untyped slots whose meaning depends on that branch. The
 * secondary constructors fix the slot order: the read-mark and send-code constructors always set
 * branches 6 and 3, while the two KeyEvent.Callback constructors pass the branch through and put
 * the callback in the second slot. Most branches start a coroutine built from the slots and return
 * Unit, but branch 3 returns whatever its launch call returns. Each cast assumes the caller put
 * the matching type in the matching slot.
 */
package com.mobile.shannon.pax.collection

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxLockable
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo
import com.mobile.shannon.pax.mywork.WorkTagManageAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckProductAdapter
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.login.CountdownProperty
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.login.AccountTypeCheckTask
import com.mobile.shannon.pax.login.CountDownTickTask
import com.mobile.shannon.pax.read.ReadMarkModifiedNotifier
import com.mobile.shannon.pax.dictionary.sentence.SentenceToggleListener
import com.mobile.shannon.pax.chat.deepseek.DeepseekMessageHandler
import com.mobile.shannon.pax.mywork.WorkMenuHandler
import com.mobile.shannon.pax.mywork.WorkRepository
import com.mobile.shannon.pax.read.comment.CommentReplyHandler
import com.mobile.shannon.pax.dictionary.FetchTranslationResult

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.setHeight
import ui.extensions.setVisibleIf as setVisible

/**
 CollectionActionHandler – runs one of several merged actions selected by [branch]:
 folder cover removal, word speech, login countdown, work tag and lock menus,
 read mark and comment reply requests, word phonetics and the paper-check upload list.
 **/
class CollectionActionHandler(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val branch: Int
) : () -> Any? {

    // Branch 6: read mark request
    constructor(context: Context, text: String?, folderId: Int?, extra: String?) :
        this(text, folderId, context, extra, 6)

    constructor(callback: KeyEvent.Callback, first: Any?, view: View, second: Any?, branch: Int) :
        this(first, callback, view, second, branch)

    /**
     * This order suits branches 4 and 5, which read arg1 as an ObjectRef and arg2 as an activity,
     * and an activity is a KeyEvent.Callback.
     */
    constructor(callback: KeyEvent.Callback, first: Any?, second: Any?, ref: Ref.ObjectRef<*>, branch: Int) :
        this(ref, callback, first, second, branch)

    // Branch 3: send code flow
    constructor(completionRef: Ref.ObjectRef<*>, context: Context, countdown: CountdownProperty, token: String?) :
        this(completionRef, countdown, context, token, 3)

    override fun invoke(): Any? {
        return when (branch) {
            0 -> {
                // The cover is read from a shared ObjectRef when the action runs, not when it is
                // built, so a null element gives a null coverId.
                val cover = (arg1 as Ref.ObjectRef<*>).element as FolderCoverInfo?
                val coverId = cover?.id
                // The adapter is found with a safe cast, so without a FolderCoversAdapter the list
                // is left alone but the coroutine below still starts.
                val adapter = (arg2 as RecyclerView).adapter as? FolderCoversAdapter
                if (adapter != null) {
                    // The index is found before removal; if no item has coverId, indexOfFirst
                    // yields -1 and that value goes to remove unchanged.
                    val adapterIndex = adapter.data.indexOfFirst { it.id == coverId }
                    adapter.remove(adapterIndex)
                    // first remaining cover with a positive id, or null
                    val nextCover = adapter.data.firstOrNull { it.id > 0 }
                    (arg4 as CheckedChangeListener).invoke(nextCover)
                }
                // The coroutine gets coverId, possibly null, after the list has already been
                // updated on this thread.
                com.bumptech.glide.d_2.i(arg3 as Context).launch(block = DocumentCallbackHandler(coverId, null))
                Unit
            }

            // Case 1 (remove the highlight) moved into HighlightMarkClickListener.

            2 -> {
                val countdown = arg4 as CountdownProperty
                val timeLeft = LoginHelper.getCountDownTime(countdown)
                val textView = arg2 as TextView
                val context = arg3 as Context
                // With a positive time left, for example 45, the text turns grey and a tick
                // coroutine on the main dispatcher shares the same ObjectRef; with 0 or less, it
                // turns pink and nothing is started.
                if (timeLeft > 0) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.gray_bf))
                    com.bumptech.glide.d_2.i(context).launch(Dispatchers.Main, block = CountDownTickTask(arg1 as Ref.ObjectRef<*>, countdown, null))
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.pitaya_pink))
                }
                Unit
            }

            // The countdown is set with countDownProperties[0] and 60 before the callback in the
            // ref is invoked, so the callback runs after that update; the ref must hold a
            // no-argument function or the cast fails.
            3 -> {
                (arg2 as CountdownProperty).setCountDownTime(LoginHelper.countDownProperties[0], 60)
                ((arg1 as Ref.ObjectRef<*>).element as () -> Any?).invoke()
                val context = arg3 as Context
                com.bumptech.glide.d_2.i(context).launch(block = AccountTypeCheckTask(context, null, arg4 as String?))
            }

            4 -> {
                val doc = arg3 as PaxDoc
                val metadata = doc.metadata
                val metaFile = metadata as? DeltaFile
                // Only DeltaFile metadata opens the tag dialog; for any other metadata the menu
                // dialog is still dismissed and the click still logged.
                if (metaFile != null) {
                    val activity = arg2 as PaxBaseActivity
                    val view = View.inflate(activity, R.layout.dialog_work_tag_manage, null)
                    val rvTagList = view.findViewById<RecyclerView>(R.id.mTagList)
                    view.findViewById<TextView>(R.id.mTitleTv).text = metaFile.title()
                    // A null list becomes a new empty ArrayList; a non-null list is cast, not
                    // copied, so the adapter, header listener and both tag listeners share one
                    // instance.
                    val tags = ((arg4 as List<String>?) ?: ArrayList<String>()) as ArrayList<String>
                    rvTagList.setHasFixedSize(true)
                    rvTagList.layoutManager = LinearLayoutManager(activity)
                    val adapter = WorkTagManageAdapter(tags)
                    // The file's existing tags start out selected; null tags leave nothing
                    // selected.
                    metaFile.tags?.let { adapter.selectedTags.addAll(it) }
                    val headerView = LayoutInflater.from(activity).inflate(R.layout.item_add_work_tag_header, null)
                    headerView.setOnClickListener(SentenceToggleListener(activity, doc, tags, adapter, metaFile, 2))
                    adapter.addHeaderView(headerView)
                    adapter.onTagCheckedListener = WorkMenuHandler(tags, adapter, metaFile, activity, doc)
                    adapter.onTagActionListener = DeepseekMessageHandler(tags, activity, adapter, doc, 11)
                    rvTagList.adapter = adapter
                    val tagDialog = BottomSheetDialog(activity)
                    tagDialog.setContentView(view)
                    // Making the material bottom-sheet container transparent leaves only the
                    // inflated layout's own background drawn.
                    tagDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                    ScreenUtils.configBottomSheet(tagDialog, true)
                    tagDialog.show()
                }
                ((arg1 as Ref.ObjectRef<*>).element as BottomSheetDialog).dismiss()
                AnalyticsReporter.logEvent(AnalysisCategory.WRITE, AnalysisEvent.WORK_MENU_CLICK)
                Unit
            }

            5 -> {
                val activity = arg2 as PaxBaseActivity
                // The lock action runs in the activity's own scope with the same ObjectRef, and
                // the analytics event is logged at once, without waiting for that coroutine.
                activity.launch(block = WorkRepository(arg3 as PaxDoc, arg4 as PaxLockable, activity, arg1 as Ref.ObjectRef<*>, null))
                AnalyticsReporter.logEvent(AnalysisCategory.WRITE, AnalysisEvent.WORK_MENU_CLICK)
                Unit
            }

            6 -> {
                // Slots follow the branch-6 constructor: arg1 is the text, arg2 the folder id,
                // arg3 the context and arg4 the extra string; the notifier runs on the main
                // dispatcher.
                val context = arg3 as Context
                com.bumptech.glide.d_2.i(context)
                    .launch(Dispatchers.Main, block = ReadMarkModifiedNotifier(context, null, arg2 as Int?, arg1 as String?, arg4 as String?))
                Unit
            }

            7 -> {
                // The context comes from the clicked TextView, so this branch needs no separate
                // context slot.
                val context = (arg1 as TextView).context
                com.bumptech.glide.d_2.i(context).launch(block = CommentReplyHandler(arg2 as CommentReplyEntity, arg3 as CommentDetailAdapter, arg4 as BaseViewHolder, null))
                Unit
            }

            // 8 (a word card's phonetic and speaker) is study/word/wordrecite/card/WordPhoneticBinder.

            // 9 (a spelling page's speaker) is WordSpellPagerAdapter.speakWord.

            else -> {
                val recyclerView = arg2 as RecyclerView
                // A missing adapter, or an adapter of another type, counts as zero documents.
                val selfBuiltCount = (recyclerView.adapter as? PaperCheckProductAdapter.SelfBuiltDocAdapter)?.data?.size ?: 0
                // Up to 3 documents get 44dp each (2 gives 88dp, 0 gives 0dp); more documents are
                // capped at 158.4dp, about 3.6 rows, so the list scrolls.
                recyclerView.setHeight(if (selfBuiltCount <= 3) com.blankj.utilcode.util.SizeUtils.dp2px(selfBuiltCount * 44f) else com.blankj.utilcode.util.SizeUtils.dp2px(158.4f))
                // Once any document exists, spacing and text shrink: 12dp padding and 13sp text
                // instead of 20dp and 16sp.
                val vPadding = com.blankj.utilcode.util.SizeUtils.dp2px(if (selfBuiltCount > 0) 12f else 20f)
                (arg1 as View).setPadding(0, vPadding, 0, vPadding)
                (arg3 as TextView).apply {
                    textSize = if (selfBuiltCount > 0) 13f else 16f
                    text = if (selfBuiltCount > 0) com.bumptech.glide.e.h("继续上传", "Upload") else com.bumptech.glide.e.h("上传参考文献", "Upload References")
                }
                val hintView = arg4 as TextView?
                hintView!!.setVisible(selfBuiltCount > 0)
                Unit
            }
        }
    }
}
