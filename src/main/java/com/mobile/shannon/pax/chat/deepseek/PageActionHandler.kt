/*
 * Implements a two-argument callback whose behaviour is chosen by an integer kind fixed at
 * construction, together with a target object that each branch casts to the type it needs. Most
 * branches react to a picked menu or dialog entry: p1 usually carries the picked position and p2
 * the picked label, and the branch updates the host's fields and views before triggering a reload,
 * a click, a permission request or a coroutine, then returns Unit. The last two branches instead
 * search a CharSequence for delimiters from a start index and return the match start and length,
 * or null when nothing matches. No state is kept between calls beyond the two constructor values.
 */
package com.mobile.shannon.pax.chat.deepseek

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.core.view.GravityCompat
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.ActionCallback
import com.mobile.shannon.pax.collection.PhotoBrowseFragment
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.discover.book.BookCacheListActivity
import com.mobile.shannon.pax.discover.book.BookListenCacheActivity
import com.mobile.shannon.pax.discover.book.BooksActivity
import com.mobile.shannon.pax.discover.sample.SamplesActivity
import com.mobile.shannon.pax.discover.search.DiscoverSearchFragment
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.doc.H5CallbackResponse
import com.mobile.shannon.pax.entity.event.WritingManualSaveEvent
import com.mobile.shannon.pax.entity.discover.DiscoverSearchType
import com.mobile.shannon.pax.media.audioplay.AudioPlayWithSubtitleActivity
import com.mobile.shannon.pax.media.videoplay.VideoPlayWithSubtitleActivity
import com.mobile.shannon.pax.mywork.MyWorkChooseActivity
import com.mobile.shannon.pax.mywork.MyWorkFragment
import com.mobile.shannon.pax.read.comment.ReadCommentListAdapter
import com.mobile.shannon.pax.read.newsread.NewsReadActivity
import com.mobile.shannon.pax.read.newsread.ReadCacheActivity
import com.mobile.shannon.pax.share.MyWordReciteShareCardActivity
import com.mobile.shannon.pax.study.examination.ExamCacheListActivity
import com.mobile.shannon.pax.study.examination.ExamListActivity
import com.mobile.shannon.pax.study.statistics.StudyStatisticsActivity
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckProductAdapter
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity
import com.mobile.shannon.pax.user.setting.AccountSettingActivity
import com.mobile.shannon.pax.user.setting.AdvancedSettingActivity
import com.mobile.shannon.pax.user.setting.DialogCallback
import com.mobile.shannon.pax.user.userpage.UserActivity
import com.mobile.shannon.pax.web.WebViewActivity
import com.mobile.shannon.pax.write.WritingWebActivity
import com.mobile.shannon.pax.write.guide.AIRewriteIntroductionActivity
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.util.ScreenshotUtil
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.write.guide.AlipayPurchaseCoroutine
import com.mobile.shannon.pax.write.guide.WechatPurchaseCoroutine
import com.mobile.shannon.pax.floatball.SyncAndOpenContinuation
import com.mobile.shannon.pax.floatball.SyncSuccessContinuation
import com.mobile.shannon.pax.read.ReadHelper
import download.ImageDownloadCallback
import permission.PermissionInterceptor as PermissionRationale
import java.io.File
import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.jvm.functions.Function2

/**
 * kind and target are read on every call and never reassigned. If the target or an argument has
 * the wrong type for the kind, the cast in that branch throws ClassCastException, and a null p2
 * fails the non-null String casts the same way.
 */
class PageActionHandler(val kind: Int, val target: Any) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind without its own branch, including every number not listed here, falls to the
        // else branch and is handled as a string-delimiter search, so p1 must then be a
        // CharSequence and p2 an Int.
        return when (kind) {
            // Kinds 0 (chat paper menu) and 1 (chat paper history menu) moved to
            // ChatPaperFragment.onMenuPicked and ChatPaperHistoryActivity.onMenuPicked.
            // Kind 2 (the photo viewer's save sheet) moved to PhotoBrowseFragment.onSaveSheetPicked.
            // Book difficulty
            // 3 (the book library's sort) moved to discover/book/BooksActionClickListener.
            // Sample filter
            4 -> {
                val from = p2 as String
                val host = target as SamplesActivity
                // The label is shown and stored as the selected filter before reloadSamples runs,
                // so the reload sees the new filter.
                host.binding.filterTv.text = from
                host.selectedFilter = from
                host.reloadSamples()
                Unit
            }
            // Discover search type
            5 -> {
                val pos = p1 as Int
                val from = p2 as String
                val host = target as DiscoverSearchFragment
                // The !! throws NullPointerException when the fragment's binding is null.
                val binder = host.binding!!
                binder.typeTv.text = (host.searchTypes[pos] as DiscoverSearchType).showName
                // The id "all" shows every item unfiltered; any other id keeps only the items
                // whose type equals it. For example, picking position 2 keeps the items whose type
                // matches searchTypes[2].id.
                val filtered = if ((host.searchTypes[pos] as DiscoverSearchType).id == "all") {
                    host.searchItems
                } else {
                    host.searchItems.filter { it.type == (host.searchTypes[pos] as DiscoverSearchType).id }
                }
                host.showItems(filtered)
                Unit
            }
            // Float ball task with context, on the main thread
            6 -> {
                val from = p2 as String
                val ctx = target as Context
                // p1 and the context are handed to the continuation, which runs as a coroutine on
                // the main dispatcher; this call returns before that work finishes.
                GlobalScope.launch(Dispatchers.Main, block = SyncAndOpenContinuation(p1, ctx, null))
                Unit
            }
            // Float ball task with view, on the main thread
            7 -> {
                val from = p2 as String
                val view = target as ImageView
                // Same as kind 6, except that the continuation receives the ImageView instead of a
                // Context.
                GlobalScope.launch(Dispatchers.Main, block = SyncSuccessContinuation(view, p1, null))
                Unit
            }
            // Audio dialog choice
            8 -> {
                val which = p1 as Int
                val from = p2 as String
                val host = target as AudioPlayWithSubtitleActivity
                // Position 0 replays a click on the first menu button. Position 1 selects the
                // drawer pager's first page and only then opens the drawer from the end edge, so
                // the drawer slides in already showing that page. Other positions do nothing.
                when (which) {
                    0 -> host.binding.menuFirstBtn.performClick()
                    1 -> { host.binding.drawerContent.viewPager.setCurrentItem(0); host.binding.drawerLayout.openDrawer(GravityCompat.END) }
                }
                Unit
            }
            // 9 (the listening resource player's menu) is ListeningResourcePlayActivity.onMenuPicked.
            // Video dialog choice
            10 -> {
                val cb = p1 as Int
                val from = p2 as String
                // Only position 0 has an effect: it replays a click on the first menu button.
                // Every other position is ignored.
                if (cb == 0) {
                    (target as VideoPlayWithSubtitleActivity).binding.menuFirstBtn.performClick()
                }
                Unit
            }
            // MyWork tag select
            11 -> {
                val from = p2 as String
                val host = target as MyWorkFragment
                // A label equal to the localized R.string.all1 text clears the tag filter by
                // storing null; any other label becomes the tag filter as is.
                host.selectedTag = if (from == host.requireActivity().getString(R.string.all1)) null else from
                val vb = host.binding!!
                vb.tagTv.text = from
                host.reloadWorks()
                // The analytics event is logged after the reload is started, once per pick,
                // whichever tag was chosen.
                AnalysisReporter.logEvent(AnalysisCategory.WRITE, AnalysisEvent.WORK_LIST_TAG_CHOOSE)
                Unit
            }
            // News popup
            12 -> {
                val which = p1 as Int
                val from = p2 as String
                val host = target as NewsReadActivity
                // Positions 0 to 2 map in order to the first, second and third toolbar buttons, so
                // the popup reuses those buttons' click handlers; other positions do nothing.
                when (which) {
                    0 -> host.binding.toolbar.menuFirstBtn.performClick()
                    1 -> host.binding.toolbar.menuSecondBtn.performClick()
                    2 -> host.binding.toolbar.menuThirdBtn.performClick()
                }
                Unit
            }
            // Exam list sort
            13 -> {
                val which = p1 as Int
                val from = p2 as String
                val host = target as ExamListActivity
                // Position 0 sorts newest first and 1 oldest first, and each choice is saved to
                // PaxPrefs. Any other position keeps the current sortType, yet the label still
                // changes and the list still reloads.
                when (which) {
                    0 -> { host.sortType = "time_desc"; PaxPrefs.saveExamSortType(host.sortType) }
                    1 -> { host.sortType = "time_asc"; PaxPrefs.saveExamSortType(host.sortType) }
                }
                host.binding.sortTv.text = from
                host.reloadExams()
                Unit
            }
            // 14 (the listening exam's menu) is ListeningActivity.onMenuPicked.
            // Study statistics period
            15 -> {
                val which = p1 as Int
                val from = p2 as String
                val host = target as StudyStatisticsActivity
                host.binding.periodTv.text = from
                // Each period sets a range and a grouping unit. For example, position 2 loads one
                // year grouped by week and position 3 loads all time grouped by month. Any other
                // position keeps the previous pair but still resets pageIndex and reloads.
                when (which) {
                    0 -> { host.timeRange = "week"; host.timeUnit = "day" }
                    1 -> { host.timeRange = "month"; host.timeUnit = "day" }
                    2 -> { host.timeRange = "year"; host.timeUnit = "week" }
                    3 -> { host.timeRange = "ever"; host.timeUnit = "month" }
                }
                host.pageIndex = 0
                host.showLoading()
                host.loadStatistics()
                Unit
            }
            // Translation exercise comment callback
            16 -> {
                val left = p1 as String
                val entity = p2 as CommentEntity
                val host = target as TranslationExerciseActivity
                (host.commentAdapter.value as ReadCommentListAdapter?)?.notifyDataSetChanged()
                Unit
            }
            // Word book select
            17 -> {
                // The label may be null here. Null and any label not listed below both reach the
                // else branch, which shows the full wordBooks list.
                val from = p2 as String?
                val host = target as WordBookSelectActivity
                host.binding.categoryTv.text = from
                // Each category label maps to a set of substrings, and a book is kept when its
                // fileName contains any of them. contains is called with ignoreCase false, so
                // matching is case-sensitive. If wordBooks is null, every branch passes null to
                // setNewData; if wordBookAdapter is null, nothing is updated.
                host.wordBookAdapter?.setNewData(
                    when (from) {
                        "留学" -> host.wordBooks?.filter {
                            it.fileName.contains("BEC", false) || it.fileName.contains("GMAT", false) ||
                            it.fileName.contains("GRE", false) || it.fileName.contains("IELTS", false) ||
                            it.fileName.contains("SAT", false) || it.fileName.contains("TOEFL", false) ||
                            it.fileName.contains("TOEIC", false)
                        }
                        "专四专八" -> host.wordBooks?.filter {
                            it.fileName.contains("专业四级", false) || it.fileName.contains("专业八级", false)
                        }
                        "专升本" -> host.wordBooks?.filter { it.fileName.contains("专升本", false) }
                        "四六级" -> host.wordBooks?.filter {
                            it.fileName.contains("四级词汇", false) || it.fileName.contains("六级词汇", false)
                        }
                        "初高中" -> host.wordBooks?.filter {
                            it.fileName.contains("初中", false) || it.fileName.contains("高中", false) ||
                            it.fileName.contains("高考", false) || it.fileName.contains("初级词汇", false) ||
                            it.fileName.contains("中等职业", false) || it.fileName.contains("七年级", false) ||
                            it.fileName.contains("八年级", false) || it.fileName.contains("九年级", false)
                        }
                        "考研考博" -> host.wordBooks?.filter {
                            it.fileName.contains("考研", false) || it.fileName.contains("考博", false)
                        }
                        "法学医学" -> host.wordBooks?.filter {
                            it.fileName.contains("法学", false) || it.fileName.contains("医学", false)
                        }
                        "自定义" -> host.wordBooks?.filter { it.tag == "custom" }
                        else -> host.wordBooks
                    }
                )
                Unit
            }
            // 18 (the word recite ranking's share) moved to study/word/wordrecite/ranking/WordReciteRankingActivity.onSharePicked.
            // Paper check product selection
            19 -> {
                val which = p1 as Int
                val label = p2 as String
                // The picked position is passed straight to selectProduct on the adapter; the
                // label is not used.
                PaperCheckProductAdapter.selectProduct(target as PaperCheckProductAdapter, which)
                Unit
            }
            // 20 (the paper check's paper pick) moved to PaperCheckReleaseActivity.showSelectPaperDialog.
            // Account settings avatar
            21 -> {
                val which = p1 as Int
                val from = p2 as String
                val host = target as AccountSettingActivity
                // Position 0 asks for READ_MEDIA_IMAGES and position 1 for CAMERA, each with its
                // own rationale text. Each request passes the same index to DialogCallback, so the
                // result handler knows which source was chosen. Other positions request nothing.
                when (which) {
                    0 -> XXPermissions.with(host).permission("android.permission.READ_MEDIA_IMAGES").interceptor(
                        PermissionRationale().apply { description = host.getString(R.string.picture_avatar_request_desc) }
                    ).request(DialogCallback(host, 0))
                    1 -> XXPermissions.with(host).permission("android.permission.CAMERA").interceptor(
                        PermissionRationale().apply { description = host.getString(R.string.camera_avatar_request_desc) }
                    ).request(DialogCallback(host, 1))
                }
                Unit
            }
            // 22 (the advanced settings' cache list) is AdvancedSettingActivity.onCachePicked.
            // 23 (the user page's settings) is UserActivity.onSettingPicked.
            // 24 (the web page's menu) is WebViewActivity.onMenuPicked.
            // Writing web callback, handled on the UI thread
            25 -> {
                val from = p2 as String
                val host = target as WritingWebActivity
                // runOnUiThread runs the Runnable at once when already on the UI thread, and
                // otherwise posts it there; p1 is handed into it unchanged.
                host.runOnUiThread(androidx.constraintlayout.motion.widget.a_2(18, host, p1))
                Unit
            }
            // Writing manual save
            26 -> {
                val from = p2 as String
                val payload = p1
                // A null or blank payload is skipped, so the save callback is never invoked with
                // an empty result.
                if (payload != null && !payload.toString().isBlank()) {
                    val cb = (target as WritingManualSaveEvent).onSavedCallback
                    // The payload's string form is parsed as JSON into H5CallbackResponse;
                    // malformed JSON makes Gson throw before the callback runs. A null
                    // onSavedCallback leaves the parsed result unused.
                    cb?.invoke(Gson().fromJson(payload.toString(), H5CallbackResponse::class.java))
                }
                Unit
            }
            // AI rewrite introduction option
            27 -> {
                val pos = p1 as Int
                val from = p2 as String
                val host = target as AIRewriteIntroductionActivity
                // Position 0 starts the Alipay purchase and 1 the WeChat purchase, each after
                // showing the loading dialog, so the dialog is visible while the coroutine runs in
                // the host's scope. Any other position does nothing.
                when (pos) {
                    0 -> {
                        DialogHelper.showLoading(host)
                        host.launch(block = AlipayPurchaseCoroutine(host, null))
                    }
                    1 -> {
                        DialogHelper.showLoading(host)
                        host.launch(block = WechatPurchaseCoroutine(host, null))
                    }
                }
                Unit
            }
            // Delimiter search by any of the given chars
            28 -> {
                val seq = p1 as CharSequence
                val start = p2 as Int
                // The search starts at p2 and stops at the first character found in the target
                // array, with case-sensitive matching. For example, for "a,b;c" with delimiters
                // ',' and ';' and start 2, the match is ';' at index 3, giving Pair(3, 1).
                val index = seq.indexOfAny(target as CharArray, start, false)
                // Each delimiter here is one character long, so the returned length is always 1;
                // null means no delimiter remains from start onward.
                if (index < 0) null else Pair(index, 1)
            }
            // Delimiter search by any of the given strings
            else -> {
                val seq = p1 as CharSequence
                val start = p2 as Int
                val strings = target as List<String>
                // findAnyOf returns the earliest position where any listed string occurs, together
                // with that string, with case-sensitive matching. For example, "x--y.z" with
                // ["--", "."] from 0 yields (1, "--").
                val match = seq.findAnyOf(strings, start, false)
                // The matched string is reduced to its length, so the example above returns
                // Pair(1, 2); no match gives null.
                match?.let { pair -> Pair(pair.first, pair.second.length) }
            }
        }
    }
}
