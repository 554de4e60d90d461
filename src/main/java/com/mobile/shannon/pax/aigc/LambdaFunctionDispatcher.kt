/*
 * Provides one single-argument callback class whose caseIndex picks a body: a predicate, a text
 * formatter, or a settings or dialog side effect. Each branch casts v to the type its call site
 * passes, so the index and the argument must match or the cast throws. The two settings cases
 * share PrefsHolder's global state: each points the holder at a named SharedPreferences file
 * before writing, so the holder stays on that file after the call returns. Indexes with no branch
 * return Unit.
 */
package com.mobile.shannon.pax.aigc

import android.content.Context
import android.util.Log
import com.mobile.shannon.pax.PaxApplication as AppContextHolder
import com.mobile.shannon.base.utils.SharedPrefsUtils as BaseUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.controllers.BasicResponseHandler
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.dictionary.sentence.SentenceStatus
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.event.BackgroundPlayChangeEvent
import com.mobile.shannon.pax.entity.event.HideThoughtDisplayEvent
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxLockable
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse
import com.mobile.shannon.pax.entity.read.ReadDeltaEntity
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.entity.resource.FontItem
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.readmark.ReadMarkMultiItem
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import prefs.PrefsHolder
import com.mobile.shannon.pax.home.writer.search.WriterHomeSearchActivity

// Single-argument callback; caseIndex selects which callback body runs.
class LambdaFunctionDispatcher(val caseIndex: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? {
        when (caseIndex) {
            // Null counts as blank, so null, "" and "   " all give true.
            0 -> return (v as String?).isNullOrBlank()
            // 1 (the server's fonts arrived) is aigc/ServerFontsCallback.
            2 -> {
                val item = v as FontItem
                // The comparison is case-sensitive and exact, e.g. "serif" gives true but "Serif"
                // gives false.
                return (item.font == "sans" || item.font == "serif" || item.font == "monospace")
            }
            3 -> {
                // This is fire-and-forget on GlobalScope with the main dispatcher, so the
                // coroutine is tied to no screen's lifecycle, and Unit is returned before the
                // handler body runs.
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = BasicResponseHandler(2, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            4 -> {
                return ((v as PaxDoc).type == PaxFileType.DELTA.requestType)
            }
            5 -> {
                // v must be a boxed Long; a boxed Int throws. Zero and negatives both give true,
                // e.g. 0L gives true and 5L gives false.
                return ((v as Long) <= 0L)
            }
            // 6 (the hot books arrived) is aigc/PreloadHotBooksCallback.
            7 -> {
                val book = v as Book?
                Log.e("pitaya", "preLoadHotBooks success: ${book?.title()}")
                return Unit
            }
            8 -> {
                return ((v as SentenceStatus).type == 4)
            }
            9 -> {
                val list = v as List<*>
                // The list needs at least two elements, e.g. ["run", "ran"] gives "run ran". A
                // shorter list throws IndexOutOfBoundsException, and extra elements are ignored.
                return "${list[0]} ${list[1]}"
            }
            10 -> {
                val wf = v as WordEntity.Basic.Wf
                // If wf.wf is null, both parts interpolate as the text "null", which gives "null
                // null".
                val wfName = wf.wf?.name
                val wfValue = wf.wf?.value
                return "$wfName $wfValue"
            }
            11 -> {
                return (v as String).trim()
            }
            12 -> {
                return (v as String).trim()
            }
            13 -> {
                val reply = v as ReadMarkReply
                // True only when the reply's uid equals the current user's id.
                return (reply.uid() == UserSession.currentUserId())
            }
            14 -> {
                // Gives true only when isOpen is exactly false.
                return ((v as ReadMark).isOpen == false)
            }
            15 -> {
                return ((v as DiscoverItem).type == "change_another_group")
            }
            16 -> {
                return ReadDeltaEntity.fromOp(v as ReadDeltaEntity.Op)
            }
            17 -> {
                val doc = v as PaxDoc?
                var locked = false
                // The doc counts as locked when its metadata is PaxLockable and either isLocked or
                // isParentLocked is set. A null doc, null metadata or non-lockable metadata gives
                // false; e.g. isLocked=false with isParentLocked=true gives true.
                if (doc != null && doc.metadata != null && doc.metadata is PaxLockable) {
                    if (!(doc.metadata as PaxLockable).isLocked) {
                        if ((doc.metadata as PaxLockable).isParentLocked) {
                            locked = true
                        }
                    } else {
                        locked = true
                    }
                }
                return locked
            }
            18 -> {
                val doc = v as PaxDoc?
                WriterHomeSearchActivity.DEFAULT_INT
                var locked = false
                // Uses the same locking rule as case 17: the doc's own lock or a parent's lock
                // gives true.
                if (doc != null && doc.metadata != null && doc.metadata is PaxLockable) {
                    if (!(doc.metadata as PaxLockable).isLocked) {
                        if ((doc.metadata as PaxLockable).isParentLocked) {
                            locked = true
                        }
                    } else {
                        locked = true
                    }
                }
                return locked
            }
            19 -> {
                DialogHelper.dialogMap
                // The argument is ignored; this only closes the loading dialog.
                DialogHelper.dismissLoadingDialog()
                return Unit
            }
            20 -> {
                DialogHelper.dialogMap
                DialogHelper.dismissLoadingDialog()
                return Unit
            }
            21 -> {
                val backgroundPlay = v as Boolean
                // The in-memory config is set before the event is posted, so a subscriber that
                // reads ReadAppearanceConfig in response sees the new value.
                ReadAppearanceConfig.backgroundPlay = backgroundPlay
                EventBus.getDefault().post(BackgroundPlayChangeEvent())
                // Switch the preference store to "pax_common" before writing
                if (PrefsHolder.currentName != "pax_common") {
                    // The editor is rebuilt from the newly chosen SharedPreferences so that store
                    // and editor stay paired, and currentName is updated last, after both.
                    PrefsHolder.sharedPreferences =
                        AppContextHolder.sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
                    PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                    PrefsHolder.currentName = "pax_common"
                }
                // This flag goes to "pax_common", while case 22 writes its flag to "pax_user".
                BaseUtils.putPref("BACKGROUND_PLAY", backgroundPlay)
                return Unit
            }
            22 -> {
                // The incoming flag means "show", so it is inverted: true stores
                // hideThought=false.
                val hideThought = !(v as Boolean)
                ReadAppearanceConfig.hideThought = hideThought
                EventBus.getDefault().post(HideThoughtDisplayEvent())
                PaxPrefs.loaded
                // Switch the preference store to "pax_user" before writing
                if (PrefsHolder.currentName != "pax_user") {
                    // As in case 21, the store, its editor and currentName are replaced together
                    // so that later writes go to "pax_user".
                    PrefsHolder.sharedPreferences =
                        AppContextHolder.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                    PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                    PrefsHolder.currentName = "pax_user"
                }
                BaseUtils.putPref("READ_HIDE_THOUGHT", hideThought)
                return Unit
            }
            // 23 to 26 (a bookmark made in the book readers) are read/bookread/onBookmarkCreated.
            27 -> {
                // True only for list items whose itemType is 3.
                return ((v as ReadMarkMultiItem).itemType == 3)
            }
            28 -> {
                // Uses the same itemType 3 test as case 27.
                return ((v as ReadMarkMultiItem).itemType == 3)
            }
            // The last case, 29 (a thought made on the marks panel), is read/readmark/onThoughtCreated.
            else -> return Unit
        }
    }
}
