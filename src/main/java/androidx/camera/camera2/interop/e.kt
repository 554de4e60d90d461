/*
 * Serves as one multi-purpose callback object that Discover, search, Q&A, sentence and camera code
 * hand to libraries. It acts as a banner listener, list-item click and long-click listener,
 * permission callback, future resolver or config-option matcher. Inside the click, long-click and
 * permission callbacks, the integer a_5 picks a branch, and b_3 and c carry the objects that
 * branch casts to and works on. Most click branches read the tapped row from an adapter's data by
 * position, then open a reader, an activity or a menu, sometimes reporting analytics. The banner,
 * camera-future and option-match callbacks ignore a_5 and read b_3 and c directly.
 */
package androidx.camera.camera2.interop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.camera.core.CameraX
import androidx.camera.core.impl.Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import app.AppHolder
import banner.OnBannerItemClickListener
import cn.bingoogolapple.bgabanner.BGABanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.permissions.OnPermissionCallback
import com.mobile.pitaya.appdomestic.MainActivityDomestic
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGCTemplateActivity
import com.mobile.shannon.pax.aigc.AIGenerateActivity
import com.mobile.shannon.pax.aigc.AIGCTemplateAdapter
import com.mobile.shannon.pax.collection.ActionCallback
import com.mobile.shannon.pax.controllers.AnalyticsReportTask
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.WordGroupSettings
import com.mobile.shannon.pax.controllers.WordListCache
import com.mobile.shannon.pax.dictionary.sentence.SentenceItem
import com.mobile.shannon.pax.dictionary.sentence.SentenceMultiFunctionAdapter
import com.mobile.shannon.pax.discover.DiscoverFunctionEntryAdapter
import com.mobile.shannon.pax.discover.DiscoverMainFragment
import com.mobile.shannon.pax.discover.DiscoverMultiTypeFragment
import com.mobile.shannon.pax.discover.DiscoverRecentAdapter
import com.mobile.shannon.pax.discover.PopupHelper
import com.mobile.shannon.pax.discover.book.BooksActivity
import com.mobile.shannon.pax.discover.book.BooksActivityListAdapter
import com.mobile.shannon.pax.discover.poetrylyrics.PoetryLyricsActivity
import com.mobile.shannon.pax.discover.poetrylyrics.PoetryLyricsActivityListAdapter
import com.mobile.shannon.pax.discover.qa.DiscoverQAFragment
import com.mobile.shannon.pax.discover.qa.QAActionCallback
import com.mobile.shannon.pax.discover.qa.QAFragment
import com.mobile.shannon.pax.discover.qa.QAListAdapter
import com.mobile.shannon.pax.discover.recommend.DiscoverMultipleItemAdapter
import com.mobile.shannon.pax.discover.recommend.DiscoverRankListAdapter
import com.mobile.shannon.pax.discover.recommend.GoodReadsListAdapter
import com.mobile.shannon.pax.discover.recommend.SetListAdapter
import com.mobile.shannon.pax.discover.sample.SamplesActivity
import com.mobile.shannon.pax.discover.sample.SamplesActivityListAdapter
import com.mobile.shannon.pax.discover.search.DiscoverSearchActivity
import com.mobile.shannon.pax.discover.search.DiscoverSearchAdapter
import com.mobile.shannon.pax.discover.search.DiscoverSearchFragment
import com.mobile.shannon.pax.discover.search.DiscoverSearchInputSuggestionAdapter
import com.mobile.shannon.pax.discover.search.SearchResultItem
import com.mobile.shannon.pax.discover.search.SimpleIconTextAdapter
import com.mobile.shannon.pax.discover.transcript.TranscriptEpisodeListActivity
import com.mobile.shannon.pax.discover.transcript.TranscriptEpisodeListAdapter
import com.mobile.shannon.pax.discover.transcript.TranscriptSeasonListActivity
import com.mobile.shannon.pax.discover.transcript.TranscriptSeasonListAdapter
import com.mobile.shannon.pax.discover.transcript.TranscriptsActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.discover.DiscoverRecentItem
import com.mobile.shannon.pax.entity.discover.DiscoverSearchInputSuggestionItem
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.StudyTabSelectEvent
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.file.Banner
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.TranscriptSet
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import com.mobile.shannon.pax.entity.file.common.Poem
import com.mobile.shannon.pax.entity.file.common.Sample
import com.mobile.shannon.pax.entity.file.common.Transcript
import com.mobile.shannon.pax.entity.file.common.TxtFile
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.read.QALike
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.home.writer.AIFunctionAdapter
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.bookread.BookReadCache
import com.mobile.shannon.pax.read.readmark.ActivityLauncher
import com.mobile.shannon.pax.read.readmark.OpenThoughtReplyAdapter
import com.mobile.shannon.pax.read.sampleread.SampleReadActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity
import com.mobile.shannon.pax.study.writingexercise.WritingExerciseActivity
import com.mobile.shannon.pax.study.writingpolish.WritingPolishActivity
import com.mobile.shannon.pax.user.my.SimpleRoundImgWithTextAdapter
import com.mobile.shannon.pax.user.my.SimpleRoundItem
import com.mobile.shannon.pax.util.dialog.DialogHelper
import events.AppEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import launcher.ReadLauncher
import main.MainTabHost
import membership.MembershipService
import router.PageRouter
import storage.PrefsStore
import java.io.File
import java.io.Serializable

/**
 * Shared listener: [a_5] selects the behaviour, [b_3] and [c] hold the objects that behaviour works on.
 */
class e(
    @JvmField val a_5: Int,
    @JvmField val b_3: Any?,
    @JvmField val c: Any?
) : Config.OptionMatcher, CallbackToFutureAdapter.Resolver<Void>,
    OnPermissionCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,
    OnBannerItemClickListener {

    /**
     * Runs on a banner tap and ignores a_5, expecting b_3 to be the list of Banner objects shown
     * and c the DiscoverMainFragment hosting the banner. The analytics report goes out first, then
     * the banner either opens content in the reader or follows its jump URL.
     */
    override fun onBannerItemClick(banner: BGABanner?, itemView: View?, model: Any?, position: Int) {
        // position indexes b_3 directly, so the list must be the same one, in the same order, as
        // the banner's models; an index past its end throws.
        val clickedBanner = (b_3 as List<*>)[position] as Banner
        val title = clickedBanner.title
        // The analytics extra is the title when it is non-null and falls back to the jump URL; for
        // example, a banner with a null title and jumpUrl "/x" reports "/x".
        val eventExtra = title ?: clickedBanner.jumpUrl
        val reportTask = AnalysisReport(eventExtra)
        // The report runs on the IO dispatcher in GlobalScope, so the navigation below does not
        // wait for it and it is not tied to the fragment's lifecycle.
        GlobalScope.launch(Dispatchers.IO, block = reportTask as suspend CoroutineScope.() -> Unit)
        val readContent = clickedBanner.readContent
        val metadata = readContent?.metadata
        val fragment = c as DiscoverMainFragment
        // Readable content takes priority: a banner with metadata opens in the reader, and its
        // jump URL is ignored even when one is set.
        if (metadata != null) {
            val activity = fragment.requireActivity()
            ReadHelper.startRead(activity, metadata)
            return
        }
        val jumpUrl = clickedBanner.jumpUrl
        // A null, empty or whitespace-only jump URL ends the tap with no navigation, leaving only
        // the analytics report.
        if (jumpUrl != null && !jumpUrl.isBlank()) {
            val bannerTitle = clickedBanner.title
            // The route receives the banner title under ROUTE_TITLE, or an empty string when the
            // title is null or blank.
            PageRouter.open(
                fragment.requireActivity(), jumpUrl.toString(),
                "ROUTE_TITLE" to (if (bannerTitle != null && !bannerTitle.isBlank()) bannerTitle.toString() else "")
            )
        }
    }

    /**
     * Builds the banner-open analytics task; every argument is fixed except eventExtra, which
     * carries the title or jump URL chosen in onBannerItemClick.
     */
    @Suppress("FunctionName")
    private fun AnalysisReport(eventExtra: String?): AnalyticsReportTask =
        AnalyticsReportTask("openbanner", "\u6253\u5f00banner", eventExtra, "click", "discovery", "\u53d1\u73b0", null)

    /**
     * Future resolver for camera provider setup: hands b_3 as the ProcessCameraProvider, c as the
     * CameraX instance and the completer to ProcessCameraProvider.a, and returns whatever that
     * call returns.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return ProcessCameraProvider.a(b_3 as ProcessCameraProvider, completer, c as CameraX)
    }

    /**
     * Adds nothing to the interface's default onDenied handling.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
    }

    /**
     * Partial grants count as a denial because only allGranted is checked. Every code expects b_3
     * to be an ActionCallback and c to be a PaxBaseActivity.
     */
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        when (a_5) {
            // 3 (TransitActivity's storage permission) is com.mobile.shannon.pax.TransitPermissionCallback.
            else -> {
                // Only a full grant runs the ActionCallback in b_3. For example, requesting two
                // permissions and receiving one leaves allGranted false, so the deny hint is shown
                // instead of running the callback.
                if (allGranted) {
                    (b_3 as ActionCallback).invoke()
                } else {
                    // The hint text is resolved through the resources of the activity held in c.
                    SharedPrefsUtils.showToast((c as PaxBaseActivity).getString(R.string.deny_permission_hint))
                }
            }
        }
    }

    /**
     * Each a_5 code fixes the types of b_3 and c. A code not listed does nothing (the transcript
     * episode and season taps are discover/transcript/EpisodeItemClickListener and
     * SeasonItemClickListener).
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Each branch casts b_3 and c itself, so a wrong pairing with a_5 fails with
        // ClassCastException only when a row is actually tapped, not when the listener is built.
        when (a_5) {
            // Case 4 (an AI writing template tapped in the hub: the generator opens on it) moved to
            // aigc/AIGCTemplateActivity.onTemplateClick.
            9 -> {
                // Code 9: b_3 is the Discover fragment and c an AIFunctionAdapter whose rows are
                // strings. The tapped string and the fragment's activity are passed to
                // com.bumptech.glide.e.l.
                com.bumptech.glide.e.l(
                    (b_3 as DiscoverMainFragment).requireActivity(),
                    (c as AIFunctionAdapter).data[position] as String
                )
            }
            // Code 10 opens AIGenerateActivity with the tapped SimpleRoundItem's key under
            // "template". Here b_3 is the fragment and c the SimpleRoundImgWithTextAdapter.
            10 -> {
                val fragment = b_3 as DiscoverMainFragment
                val activity: Activity = fragment.requireActivity()
                val launchActivity: FragmentActivity? = fragment.requireActivity()
                // The single extra is copied into the Intent by its runtime type. A null key skips
                // putExtra, so the activity starts without "template"; a type outside the listed
                // ones throws IllegalArgumentException before startActivity runs.
                val extras = arrayOf<Pair<String, Any?>>(
                    "template" to ((c as SimpleRoundImgWithTextAdapter).data[position] as SimpleRoundItem).key
                )
                if (launchActivity != null) {
                    val intent = Intent(launchActivity, AIGenerateActivity::class.java)
                    val extra = extras[0]
                    if (extra.second != null) {
                        when (val value = extra.second) {
                            is String -> intent.putExtra(extra.first, value)
                            is Int -> intent.putExtra(extra.first, value)
                            is Long -> intent.putExtra(extra.first, value)
                            is Float -> intent.putExtra(extra.first, value)
                            is Double -> intent.putExtra(extra.first, value)
                            is IntArray -> intent.putExtra(extra.first, value)
                            is LongArray -> intent.putExtra(extra.first, value)
                            is Serializable -> intent.putExtra(extra.first, value)
                            else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use activity.startActivity.")
                        }
                    }
                    activity.startActivity(intent)
                }
            }
            11 -> {
                // Code 11: each row of the function-entry adapter is a Triple whose first element
                // is the entry key string. The key picks the destination below, and an unknown key
                // does nothing.
                val entryKey = ((b_3 as DiscoverFunctionEntryAdapter).data[position] as Triple<*, *, *>).first as String
                val fragment = c as DiscoverMainFragment
                when (entryKey) {
                    "writing_exercise" -> {
                        val activity: Activity = fragment.requireActivity()
                        val launchActivity: FragmentActivity? = fragment.requireActivity()
                        if (launchActivity != null) {
                            activity.startActivity(Intent(launchActivity, WritingExerciseActivity::class.java))
                        }
                    }
                    "transcript" -> {
                        // Starts TranscriptsActivity with no extras.
                        fragment.requireActivity()
                            .startActivity(Intent(fragment.requireActivity(), TranscriptsActivity::class.java))
                    }
                    "membership" -> {
                        // Opens the membership page from the fragment's context, passing a fixed
                        // source label and null as the last argument.
                        MembershipService.getInstance()
                            .showMembershipPage(fragment.requireContext(), "\u82f1\u8bed\u9996\u9875\u91d1\u521a\u533a", null)
                    }
                    "translate_exam" -> {
                        // The tab event is posted before the switch to the study tab. It is posted
                        // even when the host activity is not a MainTabHost, in which case no tab
                        // switch happens.
                        AppEventBus.getDefault().post(StudyTabSelectEvent("exercise"))
                        val activity = fragment.activity
                        // The host is tested against MainTabHost but then cast to
                        // MainActivityDomestic, so the switch only works when the host is that
                        // class.
                        val tabHost: MainTabHost? = if (activity is MainTabHost) activity else null
                        if (tabHost != null) {
                            (tabHost as MainActivityDomestic).switchTab("study")
                        }
                    }
                    "book_listening" -> {
                        val activity: Activity = fragment.requireActivity()
                        val launchActivity: FragmentActivity? = fragment.requireActivity()
                        // "book_listening" reuses BooksActivity with book_type "audio_book",
                        // whereas "book" starts it with no extra. The value is a String, so the
                        // first putExtra branch applies.
                        val extras = arrayOf<Pair<String, Any?>>("book_type" to "audio_book")
                        if (launchActivity != null) {
                            val intent = Intent(launchActivity, BooksActivity::class.java)
                            val extra = extras[0]
                            if (extra.second != null) {
                                when (val value = extra.second) {
                                    is String -> intent.putExtra(extra.first, value)
                                    is Int -> intent.putExtra(extra.first, value)
                                    is Long -> intent.putExtra(extra.first, value)
                                    is Float -> intent.putExtra(extra.first, value)
                                    is Double -> intent.putExtra(extra.first, value)
                                    is IntArray -> intent.putExtra(extra.first, value)
                                    is LongArray -> intent.putExtra(extra.first, value)
                                    is Serializable -> intent.putExtra(extra.first, value)
                                    else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use activity.startActivity.")
                                }
                            }
                            activity.startActivity(intent)
                        }
                    }
                    "writing_polish" -> {
                        // "writing_polish" starts WritingPolishActivity from the fragment's
                        // context rather than its activity.
                        val context: Context = fragment.requireContext()
                        val launchContext: Context? = fragment.requireContext()
                        if (launchContext != null) {
                            context.startActivity(Intent(launchContext, WritingPolishActivity::class.java))
                        }
                    }
                    "book" -> {
                        val activity: Activity = fragment.requireActivity()
                        val launchActivity: FragmentActivity? = fragment.requireActivity()
                        if (launchActivity != null) {
                            activity.startActivity(Intent(launchActivity, BooksActivity::class.java))
                        }
                    }
                    "exam" -> {
                        // "exam" and "word" follow the same pattern as "translate_exam", differing
                        // only in the name carried by StudyTabSelectEvent.
                        AppEventBus.getDefault().post(StudyTabSelectEvent("exam"))
                        val activity = fragment.activity
                        val tabHost: MainTabHost? = if (activity is MainTabHost) activity else null
                        if (tabHost != null) {
                            (tabHost as MainActivityDomestic).switchTab("study")
                        }
                    }
                    "word" -> {
                        AppEventBus.getDefault().post(StudyTabSelectEvent("word"))
                        val activity = fragment.activity
                        val tabHost: MainTabHost? = if (activity is MainTabHost) activity else null
                        if (tabHost != null) {
                            (tabHost as MainActivityDomestic).switchTab("study")
                        }
                    }
                    "writing" -> {
                        val context = fragment.requireContext()
                        // Opens writing in the WORK folder by that folder type's id, passing null
                        // for the other nullable arguments.
                        ActivityLauncher.startWritingInFolder(context, null, PaxFolderType.WORK.id, null, 26)
                    }
                    else -> {}
                }
            }
            // Code 13 handles a recent-history row. The record's type string is compared with the
            // requestType of book, transcript, delta, exam and wordbook in that order, and a type
            // matching none of them does nothing.
            13 -> {
                val record = ((b_3 as DiscoverRecentAdapter).data[position] as DiscoverRecentItem).data
                val type = record.type
                val isBook = type == PaxFileType.BOOK.requestType
                val fragment = c as DiscoverMainFragment
                if (isBook) {
                    val context: Context? = fragment.requireContext()
                    val resource = record.resource
                    val metadata: PaxFileMetadata? = resource?.metadata
                    val book: Book? = if (metadata is Book) metadata else null
                    val extras = record.extras
                    // Extras values are strings parsed with toLong and toInt. A missing key or a
                    // parse failure falls back to -1 for both the timestamp and the content
                    // offset.
                    if (context != null) {
                        val recordId = if (extras != null) extras["id"] else null
                        val timestamp: Long = if (extras != null) {
                            try {
                                val value = extras["timestamp"]
                                if (value != null) value.toLong() else -1L
                            } catch (e: Throwable) {
                                -1L
                            }
                        } else {
                            -1L
                        }
                        var contentOffset = -1
                        if (extras != null) {
                            try {
                                val value = extras["content_offset"]
                                if (value != null) {
                                    contentOffset = value.toInt()
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        // Points the shared PrefsStore at the "pax_read" preferences file when
                        // another file is current, so the lookup below, and any later PrefsStore
                        // user, reads that file.
                        if (PrefsStore.currentName != "pax_read") {
                            val sharedPreferences = AppHolder.sApplication.getSharedPreferences("pax_read", Context.MODE_PRIVATE)
                            PrefsStore.sharedPreferences = sharedPreferences
                            PrefsStore.editor = sharedPreferences.edit()
                            PrefsStore.currentName = "pax_read"
                        }
                        // Local progress time is kept per book under "<id>-time" and reads -1 when
                        // nothing is stored.
                        val key = "${book?.id()}-time"
                        val savedTime = PrefsStore.sharedPreferences.getLong(key, -1L)
                        // With no book metadata, the reader opens by record id at the record's
                        // offset. A record for another id, or local progress at least as recent as
                        // the record, opens the book normally. For example, savedTime 1000 with
                        // timestamp 1200 resumes at content_offset, while a record without a
                        // timestamp has -1, which any stored time meets, so it opens normally.
                        if (book == null) {
                            ReadLauncher.startBookRead(context, contentOffset, recordId, "book", null, 0, 48)
                        } else if (recordId != book.id()) {
                            ReadHelper.startRead(context, book)
                        } else if (savedTime >= timestamp) {
                            ReadHelper.startRead(context, book)
                        } else {
                            // The recent record is newer than the local progress, so resume at its offset.
                            if (BookReadCache.currentBook.id() != book.id()
                                || BookReadCache.currentBook.version != book.version
                            ) {
                                BookReadCache.currentBook = book
                            }
                            // TxtFile books open with reader type "txt", and all other books with
                            // "book".
                            ReadLauncher.startBookRead(
                                context, contentOffset, book.id(), if (book is TxtFile) "txt" else "book", null, 0, 48
                            )
                        }
                    }
                } else if (type == PaxFileType.TRANSCRIPT.requestType) {
                    val context: Context? = fragment.requireContext()
                    val resource = record.resource
                    val metadata: PaxFileMetadata? = resource?.metadata
                    val transcript: Transcript? = metadata as? Transcript
                    val extras = record.extras
                    if (context != null) {
                        val recordId = if (extras != null) extras["id"] else null
                        val timestamp: Long = if (extras != null) {
                            try {
                                val value = extras["timestamp"]
                                if (value != null) value.toLong() else -1L
                            } catch (e: Throwable) {
                                -1L
                            }
                        } else {
                            -1L
                        }
                        // The first visible position defaults to 0 when extras are missing, the
                        // key is absent or the value is not an integer.
                        val firstVisiblePosition: Int = if (extras != null) {
                            try {
                                val value = extras["android_first_visible_position"]
                                if (value != null) value.toInt() else 0
                            } catch (e: Throwable) {
                                0
                            }
                        } else {
                            0
                        }
                        PrefsStore.ensureReadPrefs()
                        val key = "${transcript?.id()}-time"
                        val savedTime = PrefsStore.sharedPreferences.getLong(key, -1L)
                        // Transcripts use the same decision as books. Null metadata opens the news
                        // reader by record id, a different id or newer local progress opens
                        // normally, and only a newer record takes the resume path below.
                        if (transcript == null) {
                            ReadLauncher.startNewsRead(context, PaxFileType.TRANSCRIPT, recordId, null, null, 56)
                        } else if (recordId != transcript.id()) {
                            ReadHelper.startRead(context, transcript)
                        } else if (savedTime >= timestamp) {
                            ReadHelper.startRead(context, transcript)
                        } else {
                            // Store the recorded scroll position before opening the transcript.
                            PrefsStore.ensureReadPrefs()
                            SharedPrefsUtils.putInt(firstVisiblePosition, recordId)
                            PrefsStore.ensureReadPrefs()
                            val topKey = "$recordId-top"
                            SharedPrefsUtils.putInt(0, topKey)
                            ReadHelper.startRead(context, transcript)
                        }
                    }
                } else if (type == PaxFileType.DELTA.requestType) {
                    // Delta documents need a positive numeric res_id. For example, "42" opens
                    // document 42, while null, "abc" or "0" leave docId at -1 or 0 and show the
                    // data-error toast.
                    var docId = -1L
                    try {
                        val resId = record.res_id
                        if (resId != null) {
                            docId = resId.toLong()
                        }
                    } catch (e: Throwable) {
                    }
                    if (docId > 0L) {
                        // A locked record shows the unlock dialog, with a callback carrying the
                        // fragment and the document id, instead of opening the document.
                        if (record.is_lock) {
                            DialogHelper.showUnlockDialog(fragment.requireContext(), false, ActionCallback(fragment, docId, 1))
                        } else {
                            val context = fragment.requireContext()
                            ActivityLauncher.startWritingDoc(context, docId, null, null, 28)
                        }
                    } else {
                        SharedPrefsUtils.showToast(fragment.getString(R.string.data_error))
                    }
                } else if (type == PaxFileType.EXAM.requestType) {
                    val resource = record.resource
                    val metadata: PaxFileMetadata? = resource?.metadata
                    // Exams open the exam list by the ExamInfo's tag and the record's title;
                    // metadata that is not an ExamInfo shows the data-error toast.
                    val exam: ExamInfo? = if (metadata is ExamInfo) metadata else null
                    if (exam != null) {
                        ActivityLauncher.startExamList(fragment.requireActivity(), exam.tag, record.res_title, "English")
                    } else {
                        SharedPrefsUtils.showToast(fragment.getString(R.string.data_error))
                    }
                } else if (type == PaxFileType.WORDBOOK.requestType) {
                    val context: Context? = fragment.requireContext()
                    val extras = record.extras
                    // The wordbook branch needs both a context and extras. A missing or
                    // non-integer wordbook_id leaves -1, and nothing opens, with no toast.
                    if (context != null && extras != null) {
                        var wordBookId = -1
                        try {
                            val value = extras["wordbook_id"]
                            if (value != null) {
                                wordBookId = value.toInt()
                            }
                        } catch (e: Throwable) {
                        }
                        if (wordBookId >= 0) {
                            // current_group and sort default to 0, and group_size defaults to the
                            // current WordGroupSettings.groupSize, so a record without group_size
                            // leaves that setting unchanged.
                            val currentGroup: Int = try {
                                val value = extras["current_group"]
                                if (value != null) value.toInt() else 0
                            } catch (e: Throwable) {
                                0
                            }
                            val sort: Int = try {
                                val value = extras["sort"]
                                if (value != null) value.toInt() else 0
                            } catch (e: Throwable) {
                                0
                            }
                            val groupSize: Int = try {
                                val value = extras["group_size"]
                                if (value != null) value.toInt() else WordGroupSettings.groupSize
                            } catch (e: Throwable) {
                                WordGroupSettings.groupSize
                            }
                            // The record's sort and group size are written back only when they
                            // differ. For example, a record with group_size "20" while the setting
                            // is 15 sets both the in-memory value and the stored preference to 20
                            // before the list opens.
                            if (PaxPrefs.getWordBookSort(wordBookId) != sort) {
                                PaxPrefs.setWordBookSort(wordBookId, sort)
                            }
                            if (groupSize != WordGroupSettings.groupSize) {
                                WordGroupSettings.groupSize = groupSize
                                PaxPrefs.setWordGroupSize(groupSize)
                            }
                            // When no list info is cached for the wordbook id, the tap opens
                            // nothing, though the preferences above have already been updated.
                            val info = WordListCache.getWordListInfo(wordBookId)
                            if (info != null) {
                                // The extras give WordGroupListActivity the list's display name,
                                // description, word count and id, plus the group to resume from.
                                val intent = Intent(context, WordGroupListActivity::class.java)
                                intent.putExtra("table_name", info.showName)
                                intent.putExtra("table_desc", info.showDesc)
                                intent.putExtra("table_word_count", info.wordCount)
                                intent.putExtra("table_id", info.id)
                                intent.putExtra("table_last_group", currentGroup)
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            }
            14 -> {
                // Code 14: b_3 is the info-flow item list and c the DiscoverMultiTypeFragment. The
                // item opens in the reader first and is reported afterwards.
                val items = b_3 as ArrayList<*>
                val doc = items[position] as DiscoverItem
                val activity = (c as DiscoverMultiTypeFragment).requireActivity()
                ReadHelper.startRead(activity, (items[position] as DiscoverItem).metadata)
                val category = AnalysisCategory.DISCOVER
                val event = AnalysisEvent.DISCOVER_INFO_FLOW_ITEM_CLICK
                val docType = doc.type.toString()
                val metadata = doc.metadata
                val docId = metadata?.id().toString()
                val titleMetadata = doc.metadata
                // The report params are the item type, metadata id and title as strings; null
                // metadata turns the id and title into the text "null".
                val params = arrayListOf(docType, docId, titleMetadata?.title().toString())
                AnalyticsReporter.report(category, event, params)
            }
            // Case 15 (a cached audio file tapped) moved to BookListenCacheActivity.onCacheClick.
            16 -> {
                // Code 16: c is the book list adapter, and b_3 is the BooksActivity that opens the
                // tapped book.
                val book = (c as BooksActivityListAdapter).data[position]
                ReadHelper.startRead(b_3 as BooksActivity, book)
            }
            // Case 17 (a poem tapped) moved to PoetryLyricsActivity.onPoemClick.
            // Case 18 (a question of the Discover Q&A page) moved to DiscoverQAFragment.onQuestionsLoaded.
            19 -> {
                // Code 19: b_3 is the list of likes. The tapped like's read-mark id and reply id
                // open the read-mark detail from the QAFragment in c.
                val like = (b_3 as List<*>)[position] as QALike
                val context = (c as QAFragment).requireContext()
                ActivityLauncher.startReadMarkDetail(context, like.readMarkId(), like.replyId())
            }
            // Codes 21 to 23 hand the tapped position to static handlers on
            // DiscoverMultipleItemAdapter, each receiving the outer adapter in b_3 and the nested
            // list adapter in c.
            21 -> DiscoverMultipleItemAdapter.onRankItemClick(
                b_3 as DiscoverMultipleItemAdapter, c as DiscoverRankListAdapter, position
            )
            22 -> DiscoverMultipleItemAdapter.onSetItemClick(
                b_3 as DiscoverMultipleItemAdapter, c as SetListAdapter, position
            )
            23 -> DiscoverMultipleItemAdapter.onGoodReadsItemClick(
                b_3 as DiscoverMultipleItemAdapter, c as GoodReadsListAdapter, position
            )
            // Case 24 (a sample tapped) moved to SamplesActivity.onSampleClick.
            // The suggestion text is set as the query, the caret goes to the end and the search is
            // recorded as content. Both fragments then search, with the translation fragment given
            // true and the content fragment false. The content page at index 1 is shown before the
            // click is reported.
            25 -> {
                // Code 25: c holds the suggestion strings, and b_3 is the DiscoverSearchActivity
                // being driven.
                val textAdapter = c as SimpleIconTextAdapter
                val text = (textAdapter.data[position] as String).toString()
                val activity = b_3 as DiscoverSearchActivity
                activity.searchText = text
                activity.getBinding().searchEdit.setText(activity.searchText)
                activity.getBinding().searchEdit.setSelection(activity.searchText.length)
                DiscoverSearchActivity.recordSearch(activity.searchText, "content")
                activity.getBinding().searchEdit.clearFocus()
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity.getBinding().searchEdit)
                activity.showSearchResult(true)
                activity.getBinding().suggestionLayout.visibility = View.GONE
                val translationFragment = activity.translationFragment
                translationFragment?.search(activity.searchText, true)
                val searchFragment = activity.searchFragment
                searchFragment?.search(activity.searchText, false)
                activity.switchSearchType("content")
                activity.getBinding().viewPager.currentItem = 1
                val category = AnalysisCategory.DISCOVER
                val event = AnalysisEvent.DISCOVER_RECOMMEND_SEARCH_CLICK
                arrayListOf((textAdapter.data[position] as String).toString())
                AnalyticsReporter.report(category, event)
            }
            26 -> {
                // Code 26: b_3 is the input-suggestion adapter and c the DiscoverSearchActivity.
                // Type 1 uses the item's text for a translation search on page 0, and type 2 uses
                // it for a content search on page 1. Type 4 takes its text from the search field
                // for a translation search on page 0. Other types change neither text, page nor
                // mode, yet still run the steps below with the current text.
                val suggestionAdapter = b_3 as DiscoverSearchInputSuggestionAdapter
                val itemType = (suggestionAdapter.data[position] as DiscoverSearchInputSuggestionItem).itemType
                val activity = c as DiscoverSearchActivity
                if (itemType != 1) {
                    if (itemType != 2) {
                        if (itemType == 4) {
                            activity.searchText = androidx.collection.a_2.g(activity.getBinding().searchEdit)
                            activity.getBinding().viewPager.currentItem = 0
                            DiscoverSearchActivity.recordSearch(activity.searchText, "translation")
                            activity.switchSearchType("translation")
                        }
                    } else {
                        activity.searchText =
                            (suggestionAdapter.data[position] as DiscoverSearchInputSuggestionItem).dataObj.toString()
                        activity.getBinding().viewPager.currentItem = 1
                        DiscoverSearchActivity.recordSearch(activity.searchText, "content")
                        activity.switchSearchType("content")
                    }
                } else {
                    activity.searchText =
                        (suggestionAdapter.data[position] as DiscoverSearchInputSuggestionItem).dataObj.toString()
                    activity.getBinding().viewPager.currentItem = 0
                    DiscoverSearchActivity.recordSearch(activity.searchText, "translation")
                    activity.switchSearchType("translation")
                }
                // The chosen text is written back into the search field with the caret at its end,
                // then the suggestion list is hidden and both fragments search.
                activity.getBinding().searchEdit.setText(activity.searchText)
                activity.getBinding().searchEdit.setSelection(activity.searchText.length)
                activity.getBinding().searchEdit.clearFocus()
                // The keyboard is hidden through the tapped view, so a null view leaves it
                // showing.
                view?.let { com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(it) }
                activity.showSearchResult(true)
                activity.getBinding().suggestionLayout.visibility = View.GONE
                val translationFragment = activity.translationFragment
                // The translation fragment gets true only for type 2, and the content fragment
                // gets true for every other type. For example, type 1 gives translation false and
                // content true, the reverse of code 25's pairing.
                translationFragment?.search(
                    activity.searchText,
                    (suggestionAdapter.data[position] as DiscoverSearchInputSuggestionItem).itemType == 2
                )
                val searchFragment = activity.searchFragment
                searchFragment?.search(
                    activity.searchText,
                    (suggestionAdapter.data[position] as DiscoverSearchInputSuggestionItem).itemType != 2
                )
            }
            27 -> {
                // Code 27: a search result row opens its document's metadata in the reader from
                // the DiscoverSearchFragment in c.
                val doc = ((b_3 as DiscoverSearchAdapter).data[position] as SearchResultItem).doc
                val activity = (c as DiscoverSearchFragment).requireActivity()
                ReadHelper.startRead(activity, doc.metadata)
            }
            else -> {
            }
        }
    }

    /**
     * Every branch returns true, so the adapter treats each long press as consumed, including ones
     * that show no menu.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        when (a_5) {
            7 -> {
                val sentenceAdapter = b_3 as SentenceMultiFunctionAdapter
                // Code 7: only sentence items of type 4 show the text menu; a long press on any
                // other type is consumed silently.
                if ((sentenceAdapter.data[position] as SentenceItem).type == 4) {
                    val itemData = (sentenceAdapter.data[position] as SentenceItem).data
                    val mark: ReadMark? = if (itemData is ReadMark) itemData else null
                    // When the item's data is not a ReadMark, null text is passed to the menu.
                    PopupHelper.showTextMenu(c as PaxBaseActivity, mark?.markContent)
                }
                return true
            }
            8 -> {
                // Code 8 delegates to a static handler with the sentence adapter in b_3 and the
                // reply adapter in c.
                SentenceMultiFunctionAdapter.onReplyLongClick(
                    b_3 as SentenceMultiFunctionAdapter, c as OpenThoughtReplyAdapter, position
                )
                return true
            }
            else -> {
                // Any other code treats b_3 as the QAFragment and c as its QAListAdapter, showing
                // a one-entry delete menu whose choice goes to QAActionCallback with the pressed
                // position.
                val fragment = b_3 as QAFragment
                val activity = fragment.requireActivity()
                val icons = arrayListOf(R.drawable.ic_trash_black)
                val titles = arrayListOf(fragment.getString(R.string.delete))
                PopupHelper.showMenu(
                    PopupHelper, activity, titles, icons, null, null, null,
                    QAActionCallback(fragment, c as QAListAdapter, position, 0), 120
                )
                return true
            }
        }
    }

    /**
     * Option matcher that ignores a_5 and forwards each option, with b_3 as the
     * CaptureRequestOptions.Builder and c as the Config, to CaptureRequestOptions.Builder.a,
     * returning its Boolean as the match result.
     */
    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        return CaptureRequestOptions.Builder.a(b_3 as CaptureRequestOptions.Builder, c as Config, option)
    }
}
