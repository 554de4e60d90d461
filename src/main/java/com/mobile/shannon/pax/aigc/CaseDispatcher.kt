/*
 * Works as a single one-argument function object whose caseId chooses one of several callback
 * bodies. Each body casts the incoming value and the captured object to the types that case
 * expects. Most cases act on the captured activity, fragment, adapter, dialog or option by posting
 * an event, updating views, storing a value or launching a coroutine, and then return Unit. Case 1
 * returns a looked-up item and case 22 returns a Boolean. No cast is checked against caseId, so
 * the caller must pair each id with its matching captured and input types or the cast fails at
 * runtime. Any id without a branch returns Unit and does nothing.
 */
package com.mobile.shannon.pax.aigc

import android.app.Activity
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.databinding.ActivityCommentDetailBinding
import com.mobile.shannon.pax.databinding.ActivityTranscriptSeasonListBinding
import com.mobile.shannon.pax.dictionary.WordConsultHistoryListAdapter
import com.mobile.shannon.pax.dictionary.WordSearchHistoryConfig
import com.mobile.shannon.pax.discover.DiscoverMultiTypeFragment
import com.mobile.shannon.pax.discover.book.BookCacheItemClickListener
import com.mobile.shannon.pax.discover.book.BooksActivityListAdapter
import com.mobile.shannon.pax.discover.qa.DiscoverQAFragment
import com.mobile.shannon.pax.discover.qa.QAListAdapter
import com.mobile.shannon.pax.discover.DiscoverMultipleItemAdapter
import com.mobile.shannon.pax.discover.search.DiscoverSearchFragment
import com.mobile.shannon.pax.discover.thought.DiscoverThoughtAdapter
import com.mobile.shannon.pax.discover.thought.DiscoverThoughtFragment
import com.mobile.shannon.pax.discover.thought.ThoughtItemListener
import com.mobile.shannon.pax.discover.transcript.MultiTypeClickListener
import com.mobile.shannon.pax.discover.transcript.TranscriptEpisodeListActivity
import com.mobile.shannon.pax.discover.transcript.TranscriptEpisodeListAdapter
import com.mobile.shannon.pax.discover.transcript.TranscriptSeasonListActivity
import com.mobile.shannon.pax.discover.transcript.TranscriptSeasonListAdapter
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.comment.ReplyListResponse
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.dictionary.WordWithSentenceInfo
import com.mobile.shannon.pax.entity.dictionary.word
import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse
import com.mobile.shannon.pax.entity.doc.H5LocalPaxDocRequest
import com.mobile.shannon.pax.entity.doc.PaxDocEditHistory
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import com.mobile.shannon.pax.entity.event.PaxDocSelectedEvent
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.event.ReadNewWordEvent
import com.mobile.shannon.pax.entity.discover.DiscoverSearchResponse
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.discover.Transcript
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverInformationFlowResponse
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.read.BriefDetail
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse
import com.mobile.shannon.pax.entity.read.QueryReadMarksResponse
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.file.PaxFileListBaseFragment
import com.mobile.shannon.pax.floatball.DocListLoader
import com.mobile.shannon.pax.floatball.FloatChooseDocView
import com.mobile.shannon.pax.login.EmailInputActivity
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.login.PhoneInputActivity
import com.mobile.shannon.pax.media.audioplay.CenterLinearLayoutManager
import com.mobile.shannon.pax.mywork.MyWorkChooseActivity
import com.mobile.shannon.pax.mywork.eidthistory.EditHistoryClickListener
import com.mobile.shannon.pax.mywork.eidthistory.WorkEditHistoryActivity
import com.mobile.shannon.pax.mywork.eidthistory.WorkEditHistoryListAdapter
import com.mobile.shannon.pax.pdf.LocalPDFActivity
import com.mobile.shannon.pax.pdf.LocalPdfHelper
import com.mobile.shannon.pax.pdf.getBinding
import com.mobile.shannon.pax.pdf.getFilePath
import com.mobile.shannon.pax.pdf.mCollectBtn
import com.mobile.shannon.pax.read.ReadBaseActivity
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.ReadTimeCounterLambda
import com.mobile.shannon.pax.read.bookread.BookReadActivity
import com.mobile.shannon.pax.read.bookread.BookReadActivityNew
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.read.bookread.booklisten.BookListenOption
import com.mobile.shannon.pax.read.briefread.BriefFlowCallback
import com.mobile.shannon.pax.read.briefread.BriefFlowPagerAdapter
import com.mobile.shannon.pax.read.briefread.BriefReadFlowActivity
import com.mobile.shannon.pax.read.category.CategoryItemAdapter
import com.mobile.shannon.pax.read.category.DirectoryFragment
import com.mobile.shannon.pax.read.category.ExpandableCategoryItemAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailActivity
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailItem
import com.mobile.shannon.pax.util.dialog.DialogHelper
import org.greenrobot.eventbus.EventBus as EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf
import app.util2.PaxUtils
import widget.CustomLoadMoreView as PaxLoadMoreView
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.home.writer.WriterHomeAdapter

/**
 * Group of callbacks: [caseId] selects the callback body, [captured] is the object it works on.
 */
class CaseDispatcher(val caseId: Int, val captured: Any?) :
    Function1<Any?, Any?> {
    /**
     * Needed because casts such as input as List<PaxDoc> or List<BriefDetail> cannot check the
     * element type at runtime. A list of the wrong elements passes the cast and fails only later,
     * when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Every branch returns from invoke itself, so each case decides its own result and nothing
        // runs after the when.
        when (caseId) {
            0 -> {
                // toString takes a snapshot of the text. The stored result does not change with
                // later edits to the Editable unless this case runs again.
                val s = (input as Editable).toString()
                (captured as ConditionData).result = s
                return Unit
            }
            1 -> {
                val s = input as String
                // Only items whose data is a ConditionData are compared, because the safe cast
                // turns other item types into null. The first item whose title equals s wins. With
                // titles "A", "B", "A" and s = "A", the first "A" is returned, and with s = "C"
                // the result is null.
                return (captured as AIGenerateAdapter).data.find { (it.data as? ConditionData)?.title == s }?.data as? ConditionData
            }
            // Case 2 (the share report answered: ShareTaskReportSuccessEvent posted) moved to
            // common/ImageSaveTask.
            3 -> {
                // The cast only asserts the input type. The posted event is always the captured
                // request, so every call posts that same object.
                input as PaxLocalDoc
                EventDispatcher.getDefault().post(captured as H5LocalPaxDocRequest)
                return Unit
            }
            // Match predicate: two entities are equal here when their localId values are equal.
            // Case 5 (a history row deleted) moved to dictionary/HistoryItemRemover.
            // Moved to DiscoverMultiTypeFragment.onPageLoaded.
            6 -> {
                (captured as DiscoverMultiTypeFragment).onPageLoaded(input as DiscoverInformationFlowResponse)
                return Unit
            }
            // Case 7 (the cached books arrived) moved to BookCacheListActivity.onBooksLoaded.
            // Case 8 (a page of the Discover Q&A page) moved to DiscoverQAFragment.onQuestionsLoaded.
            // Moved to DiscoverSearchFragment.onSearchResult.
            9 -> {
                (captured as DiscoverSearchFragment).onSearchResult(input as DiscoverSearchResponse)
                return Unit
            }
            // Cases 10 and 11 (the Discover thoughts page: a source opened, a page loaded) moved to
            // DiscoverThoughtAdapter and DiscoverThoughtFragment.onThoughtsLoaded.
            // Case 14 (the refresh request answered: the list loads again) moved to FileListLoader.
            15 -> {
                // The job belongs to no owner scope. Dispatchers.Main runs its body on the main
                // thread, where the view may be touched.
                val floatChooseDocView = captured as FloatChooseDocView
                // The loader object is the coroutine body itself.
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = DocListLoader(floatChooseDocView, input as List<PaxDoc>, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            // Case 20 (the versions of a document arrived) moved to WorkEditHistoryActivity.onHistories.
            21 -> {
                // The response body is not read. Its arrival alone marks the upload as successful.
                val createPaxDocResponse = input as CreatePaxDocResponse
                DialogHelper.dismissLoading()
                val localPDFActivity = captured as LocalPDFActivity
                SharedPrefsUtils.showToast(localPDFActivity.getString(R.string.upload_success))
                // Filling the icon and disabling clicks leaves the button in its uploaded state
                // for the rest of this screen's life.
                localPDFActivity.getBinding().mCollectBtn.setImageResource(R.drawable.ic_collect_fill)
                localPDFActivity.getBinding().mCollectBtn.isClickable = false
                // The uploaded state is recorded against the file path through the helper's shared
                // instance rather than in the activity.
                LocalPdfHelper.instance.markUploaded(localPDFActivity.getFilePath())
                return Unit
            }
            22 -> {
                val wordWithSentenceInfo = input as WordWithSentenceInfo
                // Uses structural equality (equals) on the two word values, so a match needs equal
                // content, not the same object. The result is a Boolean instead of Unit.
                return wordWithSentenceInfo.word == (captured as ReadNewWordEvent).word
            }
            23 -> {
                val it = input as Long
                val readBaseActivity = captured as ReadBaseActivity
                // The value is stored before the limit check, so the activity always holds the
                // latest count, even when the counter is not started again.
                readBaseActivity.readTimeMillis = it
                // The counter is launched only while the value is below 1800000. For example,
                // 1799999 launches it and 1800000 does not. The launch uses the activity's own
                // coroutine scope on the main thread.
                if (it < 1800000L) {
                    // The counter object is the coroutine body itself.
                    readBaseActivity.launch(
                        Dispatchers.Main,
                        block = ReadTimeCounterLambda(readBaseActivity, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            24 -> {
                val createReadMarkResponse = input as CreateReadMarkResponse
                // The toast uses the application context, so it does not depend on the sheet. The
                // cast to a nullable dialog accepts a null capture, and then only the toast and
                // the ReadMarkListUpdateEvent carrying the new markId happen.
                SharedPrefsUtils.showToast(PaxUtils.getPaxApplication().getString(R.string.add_success))
                EventDispatcher.getDefault()
                    .post(
                        ReadMarkListUpdateEvent(
                            "create",
                            "thought",
                            createReadMarkResponse.markId
                        )
                    )
                (captured as BottomSheetDialog?)?.dismiss()
                return Unit
            }
            25 -> {
                val s = input as String
                val bookListenOption = captured as BookListenOption
                // The raw selection and its resolved form are written together. This keeps them in
                // step for any later reader of this option.
                bookListenOption.selectedValue = s
                bookListenOption.resolvedValue = bookListenOption.resolve(s)
                return Unit
            }
            26 -> {
                // Each brief is stamped with the activity's lazily computed type before being
                // shown. The cast to String fails if that lazy holds another type.
                val list = input as List<BriefDetail>
                (captured as BriefReadFlowActivity).run {
                    list.forEach {
                        it.type = briefTypeLazy.value as String
                    }
                    // The first delivered page builds the adapter, and every later page only
                    // appends to it.
                    var briefFlowPagerAdapter = pagerAdapter
                    if (briefFlowPagerAdapter == null) {
                        briefFlowPagerAdapter = BriefFlowPagerAdapter(list)
                        // getIdentifier returns 0 when the platform has no such dimension, and the
                        // run block then falls back to a height of 0. A positive id is turned into
                        // pixels.
                        briefFlowPagerAdapter.statusBarHeight = resources.getIdentifier(
                            "status_bar_height",
                            "dimen",
                            "android"
                        ).run { if (this > 0) resources.getDimensionPixelSize(this) else 0 }
                        // Going through Number accepts any numeric lazy value. For example, a
                        // Float of 24.7 becomes 24, because toInt drops the fraction.
                        briefFlowPagerAdapter.extraHeight = (extraHeightLazy.value as Number).toInt()
                        briefFlowPagerAdapter.actionCallback = BriefFlowCallback(this, 7)
                        briefFlowPagerAdapter.clickCallback = BriefFlowCallback(this, 8)
                        // The adapter is saved before it is bound to the pager, so the next call
                        // finds it non-null and takes the append branch.
                        pagerAdapter = briefFlowPagerAdapter
                        getBinding().mViewPager.run {
                            adapter = pagerAdapter
                        }
                    } else {
                        // New items are added to the end, and notifyDataSetChanged redraws all
                        // pages instead of only the added ones.
                        briefFlowPagerAdapter.data.plusAssign(list)
                        briefFlowPagerAdapter.notifyDataSetChanged()
                    }
                    // The page counter advances on every delivered list, including an empty one.
                    // The return inside run returns from invoke, because run is inline.
                    page++
                    return Unit
                }
            }
            27 -> {
                // A null list is allowed here and is treated like an empty one below. categoryList
                // still receives it as given.
                val list = input as List<Nothing>?
                (captured as DirectoryFragment).run {
                    categoryList = list
                    // With no categories, the list instead shows one row per part index. For
                    // example, partNum 3 gives rows 0, 1 and 2, and partNum 0 gives no rows.
                    // binding!! requires the fragment's view to exist.
                    if (list.isNullOrEmpty()) {
                        binding!!.mCategoryList.layoutManager =
                            CenterLinearLayoutManager(requireActivity())
                        val partIndexes = ArrayList<Int>()
                        val partNum = BookReadUserInfoListener.currentBook.partNum
                        for (i in 0 until partNum) {
                            partIndexes.add(i)
                        }
                        val categoryItemAdapter = CategoryItemAdapter(R.layout.item_category, partIndexes)
                        // The first row starts selected before the adapter is attached.
                        categoryItemAdapter.selectedPosition = 0
                        categoryItemAdapter.setOnItemClickListener(
                            androidx.camera.camera2.internal.compat.workaround.a_2(28, categoryItemAdapter)
                        )
                        categoryAdapter = categoryItemAdapter
                        binding!!.mCategoryList.adapter = categoryAdapter
                    } else {
                        // A non-empty category list gets a plain vertical layout and the
                        // expandable adapter instead of the centering one.
                        binding!!.mCategoryList.layoutManager = LinearLayoutManager(requireActivity())
                        expandableAdapter = ExpandableCategoryItemAdapter(categoryList)
                        binding!!.mCategoryList.adapter = expandableAdapter
                    }
                    // requireActivity throws if the fragment is detached. The highlight depends on
                    // the host: BookReadActivity highlights its current chapter,
                    // BookReadActivityNew highlights its readOffset, and any other host gets no
                    // highlight.
                    val activity = requireActivity()
                    if (activity is BookReadActivity) {
                        val activity2 = requireActivity()
                        highlightChapter(if (activity2 is BookReadActivity) activity2.currentChapter else null)
                    } else if (activity is BookReadActivityNew) {
                        val activity3 = requireActivity()
                        // After highlighting, the host's pager adapter, if one exists, is told to
                        // redraw all of its pages.
                        highlightPart(if (activity3 is BookReadActivityNew) activity3.readOffset else null)
                        val activity4 = requireActivity()
                        if (activity4 is BookReadActivityNew) {
                            val pagerAdapter = activity4.pagerAdapter
                            pagerAdapter?.notifyDataSetChanged()
                        }
                    }
                    return Unit
                }
            }
            // Case 28 (a page of a comment thread's replies) moved to CommentDetailActivity.onReplies.
            // The default case (a comment deleted: a toast, the thread closes) moved to
            // CommentDetailAdapter.onCommentDeleted.
            else -> return Unit
        }
    }
}
