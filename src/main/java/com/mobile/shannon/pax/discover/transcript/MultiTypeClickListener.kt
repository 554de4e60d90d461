/*
 * Routes taps, long presses, banner clicks, tag clicks and a permission result from many screens
 * through one listener class, choosing the action by the integer `_clickKind` given at
 * construction. `_helper` and `_param` are untyped, and each branch casts them to the adapter,
 * activity, fragment, list or callback that kind expects. The creator must therefore pair each
 * kind with matching objects, or the cast throws `ClassCastException` on the first event. No state
 * is kept between calls besides the three constructor values. The only state changed is the
 * word-tag pool and history on kind 13.
 */
package com.mobile.shannon.pax.discover.transcript

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import audio.AudioPlayLauncher
import cn.bingoogolapple.bgabanner.BGABanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.PaxConfig
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.DialogDismissClickListener as AigcClickListener
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.collection.MyFileListAdapter
import com.mobile.shannon.pax.collection.PhotoBrowseActivity
import com.mobile.shannon.pax.common.setLightStatusBar
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.controllers.ReportEventTask
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.discover.DiscoverDeferredAction
import com.mobile.shannon.pax.discover.TextActionHelper
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import com.mobile.shannon.pax.entity.discover.Banner
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxLockable
import com.mobile.shannon.pax.entity.file.common.PdfFile
import com.mobile.shannon.pax.entity.file.common.Video
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadResponse
import com.mobile.shannon.pax.entity.resource.PhotoBrowseEvent
import com.mobile.shannon.pax.entity.resource.PhotoInfo
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.floatball.FloatChooseDocView
import com.mobile.shannon.pax.home.writer.AIFunctionAdapter
import com.mobile.shannon.pax.home.writer.WriterHomeAdapter
import com.mobile.shannon.pax.media.audioplay.AudioPlayWithSubtitleFragment
import com.mobile.shannon.pax.media.videoplay.VideoPlayWithSubtitleActivity
import com.mobile.shannon.pax.mywork.ApplyEditHistoryClickListener
import com.mobile.shannon.pax.mywork.EditHistorySheetCallback
import com.mobile.shannon.pax.mywork.eidthistory.WorkEditHistoryActivity
import com.mobile.shannon.pax.mywork.eidthistory.WorkEditHistoryListAdapter
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.bookread.BookReadBaseActivity
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewAdapter
import com.mobile.shannon.pax.read.comment.BookCommentListAdapter
import com.mobile.shannon.pax.read.comment.ReadCommentListAdapter
import com.mobile.shannon.pax.read.comment.ReadCommentSubListAdapter
import com.mobile.shannon.pax.read.newsread.NewsReadActivity
import com.mobile.shannon.pax.read.newsread.NewsReadMultipleItemAdapter
import com.mobile.shannon.pax.read.readmark.OpenThoughtListAdapter
import com.mobile.shannon.pax.read.readmark.PaxUtils
import com.mobile.shannon.pax.read.readmark.ReadMarkFragment
import com.mobile.shannon.pax.read.readmark.ReadMarkListAdapter
import com.mobile.shannon.pax.study.examination.ExamListActivity
import com.mobile.shannon.pax.study.game.PitayaGameAdapter
import com.mobile.shannon.pax.study.game.PitayaGameFragment
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseActivity
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseHistoryActivity
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseHistoryAdapter
import com.mobile.shannon.pax.study.word.wordbook.AddCustomWordbookActivity
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseAdapter
import com.mobile.shannon.pax.study.writingexercise.WritingExerciseHistoryActivity
import com.mobile.shannon.pax.study.writingexercise.WritingExerciseHistoryAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.web.PaxWebView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import router.ActivityRouter as RouteHelper
import video.VideoPlayLauncher
import app.wordtag.WordTagAdapter
import app.wordtag.WordTagHistory
import h5.d_2
import h.b
import com.mobile.shannon.pax.aigc.AIGCTemplateActivity
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.home.writer.search.WriterHomeSearchActivity
import com.mobile.shannon.pax.home.writer.search.WriterSearchHistory
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity
import rewrite.RewriteServiceLauncher

/**
 * The opt-in is needed because the banner handler launches its report on `GlobalScope`, which is a
 * delicate coroutine API. Several interfaces are implemented at once, so one object can be
 * installed as an item, long-click, banner, flow-tag or permission listener, depending on the
 * kind.
 */
@OptIn(DelicateCoroutinesApi::class)
class MultiTypeClickListener(val _clickKind: Int, val _helper: Any, val _param: Any) : b, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, d_2, OnPermissionCallback {

    /**
     * Handles kinds 0–11, 17, 19 and 21–23. Any other kind does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The `when` has an empty else, so a kind with no branch here ignores the tap.
        when (_clickKind) {
            // Case 0 (a show of the transcripts library) moved to TranscriptItemClickListener.
            1 -> {
                // For kind 1, `_helper` is the adapter that was tapped and `_param` is the PDF to
                // act on; the work is delegated to a static handler on that adapter class.
                val thisAdapter = _helper as PaxFileMultipleItemAdapter
                PaxFileMultipleItemAdapter.onPdfItemClick(thisAdapter, _param as PdfFile, position)
            }
            // 2 (a file tapped in the float ball's document chooser) is FloatChooseDocView.onDocClick.
            3 -> {
                // For kind 3 the tapped file list sits inside a writer-home list, so both adapters
                // are passed on with the position.
                val thisAdapter = _helper as PaxFileMultipleItemAdapter
                val parentAdapter = _param as WriterHomeAdapter
                WriterHomeAdapter.onFileItemClick(thisAdapter, parentAdapter, position)
            }
            4 -> {
                WriterHomeAdapter.onAIFunctionItemClick(_helper as WriterHomeAdapter, _param as AIFunctionAdapter, position)
            }
            9 -> {
                // The audio is picked from the list by the tapped position, so the list must be in
                // the same order as the adapter rows.
                val clickFragment = _helper as AudioPlayWithSubtitleFragment
                val audio = (_param as ArrayList<Audio>)[position]
                AudioPlayLauncher.play(clickFragment.requireActivity(), audio)
                // Finishing the hosting activity after launching the new audio means the current
                // player screen is replaced, not stacked. The safe call skips this if the fragment
                // has lost its activity.
                clickFragment.activity?.finish()
            }
            10 -> {
                val video = (_param as ArrayList<Video>)[position]
                val activity = _helper as VideoPlayWithSubtitleActivity
                VideoPlayLauncher.play(activity, video)
                // Like kind 9, the current video screen is closed once the chosen video has been
                // launched.
                activity.finish()
            }
            11 -> {
                val thisAdapterParam = _helper as WorkEditHistoryListAdapter
                val clickActivity = _param as WorkEditHistoryActivity
                // Only entries flagged `enable` open a preview; any other entry shows the unlock
                // hint in the else branch.
                if (thisAdapterParam.data[position].enable) {
                    val id = thisAdapterParam.data[position].id

                    val contentView = View.inflate(clickActivity, R.layout.fragment_work_edit_history_preview, null)
                    // The holder is created before the dialog exists, so the close and apply
                    // listeners can share a reference that is filled in once the dialog is built.
                    val dialogRef = Ref.ObjectRef<BottomSheetDialog>()
                    contentView.findViewById<TextView>(R.id.mCloseBtn).setOnClickListener(AigcClickListener(dialogRef, 11))
                    contentView.findViewById<TextView>(R.id.mApplyBtn).setOnClickListener(ApplyEditHistoryClickListener(clickActivity, id, dialogRef))

                    val webView: WebView = contentView.findViewById<PaxWebView>(R.id.mWebView)
                    // `serverType` 1 selects the beta web base; any other value uses the normal
                    // base. With base `B` and id 7 the URL becomes
                    // `Bpreview?<query>&history_id=7`.
                    val baseUrl = if (AppEnvironment.serverType == 1) PaxConfig.betaWebBaseUrl + "preview" else PaxConfig.webBaseUrl + "preview"
                    val previewUrl = baseUrl + "?" + PaxUtils.buildQueryString(null) + "&history_id=" + id
                    Log.e("pitaya", "WorkEditHistoryPreviewFragment: previewUrl=$previewUrl")
                    webView.loadUrl(previewUrl)

                    val bottomSheetDialog = BottomSheetDialog(clickActivity)
                    bottomSheetDialog.setContentView(contentView)
                    // Clearing the background of the Material bottom-sheet container lets the
                    // inflated layout's own background show through.
                    bottomSheetDialog.window?.findViewById<View>(MaterialR.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                    bottomSheetDialog.setLightStatusBar(true)
                    bottomSheetDialog.behavior.addBottomSheetCallback(EditHistorySheetCallback(bottomSheetDialog))
                    bottomSheetDialog.show()
                    // The reference is filled after `show()`. The close and apply listeners read
                    // it only when tapped, so they find the dialog by then.
                    dialogRef.element = bottomSheetDialog
                } else {
                    DialogHelper.showTipDialog(clickActivity, clickActivity.getString(R.string.unlock_more_edit_history_hint), yesBtnText = "历史版本")
                }
            }

            17 -> {
                // A null list gives a null node, and no branch below runs.
                val clickAdapterParam = _helper as List<ReadResponse.ReadNode>?
                val clickNode = clickAdapterParam?.get(position)
                // If the data is a photo, find its URL
                if (clickNode?.itemType == 4) {
                    val imageUrl = clickNode.url
                    val clickActivity = _param as NewsReadActivity
                    if (!imageUrl.isNullOrBlank()) {
                        // Post the photo list for the browser
                        val photoList = arrayListOf(PhotoInfo(imageUrl))
                        // Posting sticky keeps the event in EventBus, so the browser activity
                        // started next can still receive it after it registers.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(PhotoBrowseEvent(photoList, 0))
                        // Open photo browser
                        clickActivity.startActivity(Intent(clickActivity, PhotoBrowseActivity::class.java))
                        // Fade animations replace the default transition for the photo browser.
                        clickActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                }
            }

            // 19 (a cached article tapped) is ReadCacheActivity.onCacheClick.

            // 21 (an exam chosen in ExamSelectActivity) is study/examination/ExamSelectClickListener.

            23 -> {
                // The route URL comes from the game item at the tapped position in the adapter's
                // data.
                RouteHelper.open((_helper as PitayaGameFragment).requireActivity(), (_param as PitayaGameAdapter).data[position].url)
            }
            // The else branch (a polish tapped in its history) is WritingPolishHistoryActivity.openHistory.
            else -> {}
        }
    }

    /**
     * Every branch returns true, which tells the adapter the long press was handled.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        when (_clickKind) {
            12 -> {
                // For kinds 12, 14, 15 and 24 the long press shows text actions on the content of
                // the pressed comment or thought.
                TextActionHelper.showTextActions(_helper as Context, (_param as ReadCommentSubListAdapter).data[position].content)
                return true
            }

            14 -> {
                val thisAdapterParam = _param as OpenThoughtListAdapter
                TextActionHelper.showTextActions(_helper as Context, thisAdapterParam.data[position].markContent)
                return true
            }

            15 -> {
                val clickActivity = _helper as BookReadBaseActivity
                val clickData = (_param as BookCommentListAdapter).data[position]
                TextActionHelper.showTextActions(clickActivity, clickData.content)
                return true
            }

            16 -> {
                // Kind 16 hands both adapters and the position to a static handler on the preview
                // adapter.
                BookPreviewAdapter.onCommentLongClick(_helper as BookPreviewAdapter, _param as BookCommentListAdapter, position)
                return true
            }

            20 -> {
                val markAdapter = _helper as ReadMarkListAdapter
                // Reading the row inside `try` turns a position that no longer matches the data
                // into `null`, so a stale long press is ignored.
                val clickMark: ReadMark? = try {
                    markAdapter.data[position]
                } catch (_: Throwable) {
                    null
                }
                if (clickMark != null) {
                    // Actions appear only for marks whose uid equals the signed-in user's uid; the
                    // long press is still consumed for other users' marks.
                    if (clickMark.uid == UserController.getUid()) {
                        ReadHelper.showReadMarkActions((_param as ReadMarkFragment).requireContext(), clickMark)
                    }
                }
                return true
            }

            24 -> {
                TextActionHelper.showTextActions(_helper as TranslationExerciseActivity, (_param as ReadCommentListAdapter).data[position].content)
                return true
            }
            25 -> {
                val clickActivityParam = _param as TranslationExerciseHistoryAdapter
                // The deletion itself is wrapped in `DiscoverDeferredAction`, which gets the
                // activity, the adapter, the position and the code 4, and is passed to the confirm
                // dialog as its runnable.
                DialogHelper.showConfirmDialog(
                    _helper as TranslationExerciseHistoryActivity, (_helper).getString(R.string.clear_records),
                    (_helper).getString(R.string.confirm_remove_this_record), (_helper).getString(R.string.confirm),
                    runnable = DiscoverDeferredAction(_helper, clickActivityParam, position, 4)
                )
                return true
            }
            else -> {
                // Every long-click kind not listed above lands here and is treated as a
                // writing-exercise history list, using code 6 for the deferred action.
                val clickActivityParam = _param as WritingExerciseHistoryAdapter
                DialogHelper.showConfirmDialog(
                    _helper as WritingExerciseHistoryActivity, (_helper).getString(R.string.clear_records),
                    (_helper).getString(R.string.confirm_remove_this_record), (_helper).getString(R.string.confirm),
                    runnable = DiscoverDeferredAction(_helper, clickActivityParam, position, 6)
                )
                return true
            }
        }
    }

    /**
     * On a banner click, the banner is taken by position from the list in `_helper`. A click
     * report is sent in the background, and then the banner's read content or its jump URL is
     * opened.
     */
    override fun a(banner: BGABanner, view: View, model: Any?, position: Int) {
        val clickModel = ((_helper as List<*>)[position] as Banner)
        // The reported label prefers the title. For example, a title of null and a jumpUrl of `u`
        // report `u`.
        val clickModelJumpUrl = clickModel.title ?: clickModel.jumpUrl
        // The report runs on the IO dispatcher in `GlobalScope`, so it does not block the click
        // and is not cancelled when the screen closes.
        GlobalScope.launch(
            Dispatchers.IO,
            block = ReportEventTask("openbanner", "打开banner", clickModelJumpUrl, "click", "discovery", "发现", null) as suspend CoroutineScope.() -> Unit
        )
        val readContent = clickModel.readContent?.metadata
        val adapter = _param as WriterHomeAdapter
        // Read content takes priority over the jump URL. A banner with neither still sends the
        // report but opens nothing.
        if (readContent != null) {
            ReadHelper.openReadContent(WriterHomeAdapter.contextOf(adapter), clickModel.readContent!!.metadata)
        } else if (!clickModel.jumpUrl.isNullOrBlank()) {
            // The title is passed as the route title, or an empty string when it is blank.
            RouteHelper.open(
                WriterHomeAdapter.contextOf(adapter), clickModel.jumpUrl!!.toString(),
                Pair("ROUTE_TITLE", if (!clickModel.title.isNullOrBlank()) clickModel.title!!.toString() else "")
            )
        }
    }

    /**
     * Tag clicks in a flow layout are handled for kinds 13 and 18; every other kind goes to the
     * word-recite tag handler.
     */
    override fun b(view: View?, position: Int, parent: FlowLayout?) {
        when (_clickKind) {
            13 -> {
                // The position indexes `DefaultWordBooks.tags`, so the flow layout must list tags
                // in that same order.
                val clickPool = DefaultWordBooks.tags[position]
                val clickAdapter = _helper as Ref.ObjectRef<WordTagAdapter>
                clickAdapter.element.apply {
                    // Tapping toggles the tag: a selected tag is removed from the pool and from
                    // the saved history, and an unselected one is added to both.
                    if (tagPool.contains(clickPool)) {
                        tagPool.remove(clickPool)
                        WordTagHistory.removeTag(clickPool)
                    } else {
                        tagPool.add(clickPool)
                        WordTagHistory.addTag(clickPool)
                    }
                    // Refreshing redraws the tags so the new selection state is shown.
                    notifyDataChanged()
                }
                (_param as (tagPool: ArrayList<String>) -> Unit).invoke(clickAdapter.element.tagPool)
            }
            18 -> {
                // Kind 18 passes the adapter, the tag list and the position to the news adapter's
                // static tag handler.
                NewsReadMultipleItemAdapter.onTagClick(_helper as NewsReadMultipleItemAdapter, _param as List<String>, position)
            }
            else -> {
                WordReciteBaseAdapter.onWordTagClick(_helper as TagFlowLayout, _param as WordReciteBaseAdapter, position)
            }
        }
    }

    /* 自定义词典加入功能，从外部文件选取文件回调 */
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // Only a full grant opens the picker. If any permission is refused, `allGranted` is false
        // and the deny hint is shown instead.
        if (allGranted) {
            // The picker is limited to the `text/plain` MIME type and uses request code 198.
            AppUtils.selectDocument(_param as PaxBaseActivity, arrayOf("text/plain"), 198)
        } else {
            SharedPrefsUtils.showHint((_helper as AddCustomWordbookActivity).getString(R.string.deny_permission_hint))
        }
    }
}
