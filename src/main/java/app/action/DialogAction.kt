/*
 * Routes dialog and menu picks, translation results, coroutine-context folding and editor content
 * to one handler chosen by an integer code. Each DialogAction is built with a type, a target and
 * params, and the classes these must have depend on the type. invoke gets two more values from the
 * caller, usually the picked index in p1 and the picked label in p2, and casts all four to what
 * the chosen branch needs. Branches update views, write preferences, post page-turn events, start
 * activities or hand work objects to w_2.m, and several menu branches close the dialog held in a
 * Ref when done. If the type and the argument classes do not match, a ClassCastException is thrown
 * at the first cast.
 */
package app.action

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxActionLambda
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGenerateAdapter
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.controllers.AnalysisReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserController
import com.mobile.shannon.pax.discover.sample.SamplesActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.doc.H5EditorData
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.PageTurnTypeEvent
import com.mobile.shannon.pax.entity.exam.ExamEntity
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo
import com.mobile.shannon.pax.entity.read.SentenceTranslationResponse
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.file.PaxFileListBaseFragment
import com.mobile.shannon.pax.home.writer.TextInputActivity
import com.mobile.shannon.pax.mywork.MyWorkFragment
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.share.ShareViewTinter
import com.mobile.shannon.pax.study.examination.ExamCacheListActivity
import com.mobile.shannon.pax.study.examination.ExamCacheRemoveCoroutine
import com.mobile.shannon.pax.study.home.ExamFragment
import com.mobile.shannon.pax.study.home.ExamTypeSyncer
import com.mobile.shannon.pax.study.home.ExamTypeUpdater
import com.mobile.shannon.pax.study.home.ExerciseFragment
import com.mobile.shannon.pax.study.home.ExerciseTypeSyncer
import com.mobile.shannon.pax.study.home.ExerciseTypeUpdater
import com.mobile.shannon.pax.study.home.TextBookDeleter
import com.mobile.shannon.pax.study.home.TextBookFragment
import com.mobile.shannon.pax.study.home.TextBookRemover
import com.mobile.shannon.pax.study.home.WordFragment
import com.mobile.shannon.pax.study.home.WordListFetcher
import com.mobile.shannon.pax.study.home.WordListMover
import com.mobile.shannon.pax.study.word.wordbook.AddCustomWordbookActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckOrderCoroutine
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckPayCoroutine
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity
import com.mobile.shannon.pax.user.pitayaservice.papercheck.ResourceCheckCoroutine
import com.mobile.shannon.pax.user.pitayaservice.papercheck.ResourceCheckSubmitCoroutine
import com.mobile.shannon.pax.user.setting.AccountSettingActivity
import com.mobile.shannon.pax.user.setting.AccountSettingSaver
import com.mobile.shannon.pax.util.dialog.DialogHelper
import app.prefs.PrefsCache
import app.util2.PaxUtils
import app.utils.ApplicationHolder
import eventbus.EventBus
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.w_2
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * Implements Function2 so one instance can be passed wherever a two-argument callback returning
 * Unit is expected. type, target and params are fixed at construction, so every call on the same
 * instance takes the same branch.
 */
class DialogAction(
    val type: Int, val target: Any?, val params: Any?
) : Function2<Any?, Any?, Unit> {
    /**
     * Dispatches on type, and branches share no state with each other. Any type without its own
     * branch, including 5, 13, 16, 21 and anything above 22 or below 0, falls to the final share
     * branch, which reads p1 as editor content.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {

            // Collects each context element into the array
            0 -> {
                // p1 is not read. p2 must be a single context element and params the shared
                // counter.
                val newItem = p2 as CoroutineContext.Element
                val counter = params as Ref.IntRef
                val targets = target as Array<CoroutineContext>
                // Stores the element at the current counter slot, then increments the counter. For
                // example, a counter at 2 stores into index 2 and leaves 3 for the next call. The
                // array must have a slot for every element folded in, or the store throws
                // ArrayIndexOutOfBoundsException.
                targets[counter.element++] = newItem
            }

            // AIGC language direction picked
            1 -> {
                // The label in p2 is shown in the target text view before the language preferences
                // are written.
                val which = p1 as Int
                (target as TextView).text = (p2 as String)
                val adapter = params as AIGenerateAdapter
                // Only index 0 selects zh-cn in and en out; every other index, not just 1, writes
                // the reverse pair. Both values are stored under the adapter's generateType, so
                // each generate type keeps its own direction.
                if (which == 0) {
                    PaxPrefs.setAigcInputLanguage(adapter.generateType, "zh-cn")
                    PaxPrefs.setAigcOutputLanguage(adapter.generateType, "en")
                } else {
                    PaxPrefs.setAigcInputLanguage(adapter.generateType, "en")
                    PaxPrefs.setAigcOutputLanguage(adapter.generateType, "zh-cn")
                }
            }

            // Paragraph translation handed to the callback
            2 -> {
                val info = p1 as SentenceTranslationResponse
                val callback = target as (String) -> Unit
                // The translated paragraph reaches the callback before onDismiss runs, so the
                // receiver already has the text when the dismiss handler fires.
                callback(info.transPara)
                val onDismiss = params as () -> Unit
                onDismiss()
            }

            // Shows the paragraph translation
            3 -> {
                val info = p1 as SentenceTranslationResponse
                (target as ViewGroup).setGoneIf(true)
                val view = params as TextView
                // The target group is hidden first and the params text view is shown with
                // transPara, so one view replaces the other in place. p2 is not read.
                view.setVisibleIf(true)
                view.text = info.transPara
            }

            // Copy menu
            4 -> {
                val which = p1 as Int
                if (which == 0) {
                    // Only index 0 acts, and other indices do nothing. Calling toString on a null
                    // params gives the text "null", so the clipboard always receives a non-null
                    // string.
                    AppUtils.copyToClipboard(target as Context, (params as String?).toString())
                    val context = target as Context
                    SharedPrefsUtils.showToast(context.getString(R.string.clipboard_saved))
                }
            }

            // Case 5 (the cached book menu) moved to BookCacheListActivity.onBookMenuPicked.

            // Sort order picked in the file list
            6 -> {
                val which = p1 as Int
                (target as TextView).text = (p2 as String)
                // Maps the picked index to a sort key: for example, index 1 gives time_desc and
                // index 3 gives name. Any index outside 0 to 3 falls back to folder_first, the
                // same as index 0.
                val moduleSortKey = when (which) {
                    0 -> "folder_first"
                    1 -> "time_desc"
                    2 -> "create_time_desc"
                    3 -> "name"
                    else -> "folder_first"
                }
                val fragment = params as PaxFileListBaseFragment
                fragment.setSortKey(moduleSortKey)
                val folderId = fragment.folderId
                // Only the collection and work folders persist their sort order, each under its
                // own key. Any other folder changes the fragment's key for this session only and
                // is still refreshed.
                if (folderId == PaxFolderType.COLLECTION.id) {
                    // Switch the preference store to "pax_common" before writing
                    if (PrefsCache.name != "pax_common") {
                        // The preferences, their editor and the cached name are replaced together
                        // so the three stay consistent. The switch is not undone afterwards, so
                        // later users of PrefsCache see the pax_common store. Mode 0 is
                        // Context.MODE_PRIVATE.
                        val sharedPreferences = ApplicationHolder.sApplication.getSharedPreferences("pax_common", 0)
                        PrefsCache.sharedPreferences = sharedPreferences
                        PrefsCache.editor = sharedPreferences.edit()
                        PrefsCache.name = "pax_common"
                    }
                    // fragment.sortType is read after setSortKey has already run for this pick.
                    SharedPrefsUtils.putPref("MY_COLLECTION_SORT_TYPE", fragment.sortType)
                } else if (folderId == PaxFolderType.WORK.id) {
                    if (PrefsCache.name != "pax_common") {
                        val sharedPreferences = ApplicationHolder.sApplication.getSharedPreferences("pax_common", 0)
                        PrefsCache.sharedPreferences = sharedPreferences
                        PrefsCache.editor = sharedPreferences.edit()
                        PrefsCache.name = "pax_common"
                    }
                    SharedPrefsUtils.putPref("MY_WORK_SORT_TYPE", fragment.sortType)
                }
                // Refresh runs for every folder, after any preference write.
                fragment.refresh()
            }

            // Import file picker
            7 -> {
                val which = p1 as Int
                when (which) {
                    // Index 0 limits the picker to the two Word document MIME types, docx and doc.
                    // Index 1 passes null, so no type filter is applied. Both use request code 99,
                    // and any other index opens nothing.
                    0 -> AppUtils.openFilePicker(
                        target as TextInputActivity,
                        arrayOf(
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "application/msword"
                        ),
                        99
                    )
                    1 -> AppUtils.openFilePicker(target as TextInputActivity, null, 99)
                }
                val ref = params as Ref.ObjectRef<BottomSheetDialog?>
                // The dialog is closed for every index. The safe call skips the close when the Ref
                // holds no dialog yet.
                ref.element?.dismiss()
            }

            // Contact menu
            8 -> {
                val which = p1 as Int
                PaxUtils.getPaxApplication()
                val context = target as Context
                // Indices 0 and 1 copy a fixed name and a fixed contact address and show the same
                // toast. Index 2 opens the store listing for this app's own package, and index 3
                // opens the web page. Any other index does nothing but still closes the dialog.
                if (which == 0) {
                    AppUtils.copyToClipboard(context, "示例应用")
                    SharedPrefsUtils.showToast(context.getString(R.string.copy_subscription_success))
                } else {
                    PaxUtils.getPaxApplication()
                    if (which == 1) {
                        AppUtils.copyToClipboard(context, "hello@exampleapp.example")
                        SharedPrefsUtils.showToast(context.getString(R.string.copy_subscription_success))
                    } else {
                        PaxUtils.getPaxApplication()
                        if (which == 2) {
                            try {
                                // Any failure to start the store activity, such as
                                // ActivityNotFoundException when nothing handles market links, is
                                // swallowed so execution continues to the dialog close.
                                context.startActivity(Intent(
                                    Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())
                                ))
                            } catch (ignored: Throwable) {}
                        } else {
                            PaxUtils.getPaxApplication()
                            if (which == 3) {
                                // Builds an ACTION_VIEW intent by setting the action and data
                                // separately, which matches the two-argument constructor used for
                                // index 2.
                                val intent2 = Intent()
                                intent2.setAction(Intent.ACTION_VIEW)
                                intent2.setData(Uri.parse("https://www.exampleapp.example"))
                                context.startActivity(intent2)
                            }
                        }
                    }
                }
                // The dialog closes after any index, including those that did nothing.
                val ref = params as Ref.ObjectRef<BottomSheetDialog?>
                ref.element?.dismiss()
            }

            // Create menu in my work
            9 -> {
                val which = p1 as Int
                val fragment = target as MyWorkFragment
                // Index 0 delegates to the fragment's upload dialog. Index 1 records a create-menu
                // click, then calls d_2.f with the host activity, the parent folder and the
                // current folder id. Indices 2 and 3 open the same two pickers as case 7, but from
                // the fragment's activity.
                when (which) {
                    0 -> fragment.showUploadDialog()
                    1 -> {
                        listOf("create_folder")
                        AnalysisReporter.report(AnalysisCategory.WRITE, AnalysisEvent.CREATE_MENU_CLICK)
                        d_2.f(
                            fragment.requireActivity(), fragment.parentFolder,
                            fragment.currentFolder().id, null
                            )
                    }

                    2 -> AppUtils.openFilePicker(
                        fragment.activity,
                        arrayOf(
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "application/msword"
                        ),
                        99
                    )
                    3 -> AppUtils.openFilePicker(fragment.activity, null, 99)
                    // 4 (check samples) is MyWorkFragment.showCreateMenu's item 4.
                }
                val ref = params as Ref.ObjectRef<BottomSheetDialog?>
                // The dialog closes whichever index was picked.
                ref.element?.dismiss()
            }

            // Page turn mode picked
            10 -> {
                val which = p1 as Int
                (target as TextView).text = (p2 as String)
                // Index 0 stores orientation 1 and index 1 stores 0. Each posts a
                // PageTurnTypeEvent carrying the same value, so listeners match the saved setting.
                // Other indices change nothing but still reach the close.
                if (which == 0) {
                    PaxPrefs.setBookPageTurningOrientation(1)
                    EventBus.getDefault().post(PageTurnTypeEvent(1))
                } else if (which == 1) {
                    PaxPrefs.setBookPageTurningOrientation(0)
                    EventBus.getDefault().post(PageTurnTypeEvent(0))
                }
                // Unlike cases 7 to 9, an empty Ref is not skipped here: it throws
                // UninitializedPropertyAccessException and no close happens.
                val ref = params as Ref.ObjectRef<BottomSheetDialog?>
                (ref.element
                    ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")).dismiss()
            }

            // Cached exam menu: open or delete
            11 -> {
                val which = p1 as Int
                // Index 0 opens the cached exam through exam_info(). Index 1 builds an
                // ExamCacheRemoveCoroutine from the entity and activity and passes it to w_2.m,
                // with the activity first and 3 last. p2 is not read.
                when (which) {
                    0 -> ReadMarkNavigator.openExam(
                        target as ExamCacheListActivity, (params as ExamEntity).exam_info()
                    )

                    1 -> w_2.m(
                        target as ExamCacheListActivity, null, ExamCacheRemoveCoroutine(
                            params as ExamEntity, target as ExamCacheListActivity, null
                        ), 3
                    )
                }
            }

            // Top tag menu in exams
            12 -> run {
                // Only index 0 loads, and returning from run gives the other indices no effect.
                // The as? cast turns a params that is not a StudyBoardItem into a null tag instead
                // of an exception.
                if (p1 as Int != 0) return@run
                val tag = (params as? StudyBoardItem)?.tag
                (target as ExamFragment).loadByTag(tag, false)
            }

            // Exam board item menu
            // Case 13 moved to ExamFragment.onExamOptionSelected.

            // Top tag menu in exercises
            14 -> run {
                // Follows the same pattern as case 12 for the exercise fragment, loading with the
                // flag false.
                if (p1 as Int != 0) return@run
                val tag = (params as? StudyBoardItem)?.tag
                (target as ExerciseFragment).loadByTag(tag, false)
            }

            // Exercise board item menu
            15 -> {
                val which = p1 as Int
                val fragment = target as ExerciseFragment
                // Indices 0 and 2 show the loading dialog first, then hand an updater or a syncer
                // built from the entity and fragment to w_2.m; the loading dialog is not closed
                // here. Index 1 loads by the entity's tag with the flag true, unlike the false
                // used by the top tag menus.
                when (which) {
                    0 -> {
                        DialogHelper.showLoading(fragment.requireActivity())
                        w_2.m(
                            fragment, null, ExerciseTypeUpdater(
                                params as ExamTypeEntity, fragment, null
                            ), 3
                        )
                    }

                    1 -> fragment.loadByTag((params as ExamTypeEntity).tag, true)
                    2 -> {
                        DialogHelper.showLoading(fragment.requireActivity())
                        w_2.m(
                            fragment, null, ExerciseTypeSyncer(
                                params as ExamTypeEntity, fragment, null
                            ), 3
                        )
                    }
                }
            }

            // Text book board item menu
            // Case 16 moved to TextBookFragment.onBoardMenuPicked.

            // Top tag menu in words
            17 -> run {
                // Follows the same pattern as case 12 for the word fragment.
                if (p1 as Int != 0) return@run
                val tag = (params as? StudyBoardItem)?.tag
                (target as WordFragment).loadByTag(tag, false)
            }

            // Word list board item menu, matched by the picked text
            18 -> {
                val which = p1 as Int
                val text = p2 as String
                val fragment = target as WordFragment
                // Each branch compares the picked label with the fragment's localized strings, so
                // the choice follows the text shown rather than its position. A label that matches
                // none of the four does nothing, and which is not used.
                when {
                    text == fragment.getString(R.string.move_to_front) -> {
                        DialogHelper.showLoading(fragment.requireActivity())
                        w_2.m(
                            fragment, null, WordListMover(
                                params as WordListInfo, fragment, null
                            ), 3
                        )
                    }
                    text == fragment.getString(R.string.remove) -> {
                        DialogHelper.showLoading(fragment.requireActivity())
                        w_2.m(
                            fragment, null, WordListFetcher(
                                params as WordListInfo, fragment, null
                            ), 3
                        )
                    }
                    // The list id is converted to a string and passed as the tag, with the flag
                    // true.
                    text == fragment.getString(R.string.mark_completed) -> fragment.loadByTag(
                        (params as WordListInfo).id.toString(), true
                    )
                    text == fragment.getString(R.string.modify) -> {
                        val info = params as WordListInfo
                        val activity: Activity = fragment.requireActivity()
                        val hostActivity: FragmentActivity = fragment.requireActivity()
                        // Builds a one-entry extras array so the intent carries the list id under
                        // the key id.
                        val extras = arrayOf("id" to info.id)
                        if (hostActivity != null) {
                            val intent = Intent(hostActivity, AddCustomWordbookActivity::class.java)
                            val extra = extras[0]
                            val value: Any? = extra.second
                            if (value != null) {
                                // putExtra is chosen by the value's runtime type. A value of any
                                // other type must be Serializable, or the IllegalArgumentException
                                // below is thrown before the activity starts. A null value adds no
                                // extra, but the activity is still started.
                                when (value) {
                                    is String -> intent.putExtra(extra.first, value)
                                    is Int -> intent.putExtra(extra.first, value)
                                    is Long -> intent.putExtra(extra.first, value)
                                    is Float -> intent.putExtra(extra.first, value)
                                    is Double -> intent.putExtra(extra.first, value)
                                    is IntArray -> intent.putExtra(extra.first, value)
                                    is LongArray -> intent.putExtra(extra.first, value)
                                    else -> {
                                        if (value !is Serializable) {
                                            throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use activity.startActivity.")
                                        }
                                        intent.putExtra(extra.first, value)
                                    }
                                }
                            }
                            // Starts from the required activity, which is the same instance as
                            // hostActivity.
                            activity.startActivity(intent)
                        }
                    }
                }
            }

            // Custom word book menu: edit or delete
            19 -> {
                val which = p1 as Int
                val activity = target as WordBookSelectActivity
                // Index 0 opens the same edit screen as the modify item in case 18, passing the
                // list's id. Index 1 asks for confirmation first, and other indices do nothing.
                if (which == 0) {
                    val info = params as WordListInfo
                    val extras = arrayOf("id" to info.id)
                    if (activity != null) {
                        val intent = Intent(activity, AddCustomWordbookActivity::class.java)
                        val extra = extras[0]
                        val value: Any? = extra.second
                        if (value != null) {
                            when (value) {
                                is String -> intent.putExtra(extra.first, value)
                                is Int -> intent.putExtra(extra.first, value)
                                is Long -> intent.putExtra(extra.first, value)
                                is Float -> intent.putExtra(extra.first, value)
                                is Double -> intent.putExtra(extra.first, value)
                                is IntArray -> intent.putExtra(extra.first, value)
                                is LongArray -> intent.putExtra(extra.first, value)
                                else -> {
                                    if (value !is Serializable) {
                                        throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use activity.startActivity.")
                                    }
                                    intent.putExtra(extra.first, value)
                                }
                            }
                        }
                        activity.startActivity(intent)
                    }
                } else if (which == 1) {
                    // The message is the delete hint followed directly by the list's showName,
                    // with no separator added here. The confirm action is a PaxActionLambda of
                    // type 25 built with the activity and the same list.
                    DialogHelper.showConfirmDialogWithDefaults(
                        activity = activity,
                        title = activity.getString(R.string.delete),
                        content = activity.getString(R.string.confirm_delete_custom_wordbook_hint) + (params as WordListInfo).showName,
                        yesText = activity.getString(R.string.confirm),
                        callback = PaxActionLambda(25, activity, params as WordListInfo)
                    )
                }
            }

            // Paper check product menu
            20 -> {
                val which = p1 as Int
                // Both indices show the loading dialog before passing an object built from the
                // product and activity to w_2.m: PaperCheckOrderCoroutine for index 0 and
                // PaperCheckPayCoroutine for index 1. Other indices do nothing.
                when (which) {
                    0 -> { DialogHelper.showLoading(target as PaperCheckReleaseActivity)
                        w_2.m(target as PaperCheckReleaseActivity, null, PaperCheckOrderCoroutine(
                                params as RecommendProduct, target as PaperCheckReleaseActivity, null
                            ), 3)
                    }

                    1 -> { DialogHelper.showLoading(target as PaperCheckReleaseActivity)
                        w_2.m(target as PaperCheckReleaseActivity, null, PaperCheckPayCoroutine(
                                params as RecommendProduct, target as PaperCheckReleaseActivity, null
                            ), 3)
                    }
                }
            }

            // Case 21 (the pay method picked) moved to PaperCheckReleaseClickListener.

            // Visibility option picked in account settings
            22 -> {
                val which = p1 as Int
                // target is the setting key. Each of the four keys writes the picked label into
                // its own binding field and, when currentUser is not null, sets the matching field
                // from visibilityFromIndex. An unmatched key updates neither.
                when (target) {
                    "hide_follow" -> {
                        (params as AccountSettingActivity).getBinding().g.text = (p2 as String)
                        val user = UserController.currentUser
                        if (user != null) {
                            user.hideFollow = AccountSettingActivity.visibilityFromIndex(which)
                        }
                    }
                    "hide_thoughts" -> {
                        (params as AccountSettingActivity).getBinding().o.text = (p2 as String)
                        val user = UserController.currentUser
                        if (user != null) {
                            user.hideThoughts = AccountSettingActivity.visibilityFromIndex(which)
                        }
                    }
                    "hide_read_data" -> {
                        (params as AccountSettingActivity).getBinding().m.text = (p2 as String)
                        val user = UserController.currentUser
                        if (user != null) {
                            user.hideReadData = AccountSettingActivity.visibilityFromIndex(which)
                        }
                    }
                    "hide_study_data" -> {
                        (params as AccountSettingActivity).getBinding().n.text = (p2 as String)
                        val user = UserController.currentUser
                        if (user != null) {
                            user.hideStudyData = AccountSettingActivity.visibilityFromIndex(which)
                        }
                    }
                }
                // The save runs after the when for any key, even when currentUser is null or the
                // key matched nothing. It receives the key and the index, not the user object.
                w_2.m(params as AccountSettingActivity, null, AccountSettingSaver(target as String,
                    params as AccountSettingActivity, which, null), 3)
            }

            // Shares the editor content as a word file, titled from the editor data when present
            else -> {
                // filename holds the current file name and is replaced only by a non-empty
                // fullAngleTitle. p1 is converted with toString and passed through e.e before Gson
                // parses it into H5EditorData.
                val filename = target as Ref.ObjectRef<String?>
                val wordHtml = params as String
                try {
                    val editorData = Gson().fromJson(
                            e.e(p1.toString()), H5EditorData::class.java)
                    // A null parse result, a null title or an empty title all keep the existing
                    // name.
                    if (editorData != null && (editorData.fullAngleTitle?.isNotEmpty() == true)) {
                        filename.element = editorData.fullAngleTitle
                    }
                } catch (t: Throwable) {
                    // Any failure during conversion or parsing is only logged, and the share still
                    // runs in finally.
                    Log.e("exampleapp", "GET_EDITOR_CONTENT error.")
                } finally {
                    // Runs on both the success and failure paths with whatever name filename now
                    // holds. The !! throws a NullPointerException if no current activity is set,
                    // and that exception propagates out of invoke.
                    ShareViewTinter.share(
                        PaxBaseActivity.currentActivity!!,
                        "word",
                        filename.element,
                        wordHtml)
                }
            }
        }
    }
}
