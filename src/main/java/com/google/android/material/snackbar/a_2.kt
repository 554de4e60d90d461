/*
 * Dispatches a view click to one of many small handlers, picked by the integer kind fixed at
 * construction, with two captured objects as that handler's inputs. Each branch casts the two
 * objects to the types it needs, so the kind and the objects passed in must agree, or the click
 * fails with a ClassCastException. Several branches share a Ref.ObjectRef holder with other
 * listeners, so a dialog created in one place can be dismissed from another. The else branch
 * handles any kind not listed.
 */
package com.google.android.material.snackbar

import app.action.DialogAction
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import callback.Callback
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.XXPermissions
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxActionLambda
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.PaxCallback
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGenerateActivity
import com.mobile.shannon.pax.aigc.AIGenerateAdapter
import com.mobile.shannon.pax.aigc.ConditionData
import com.mobile.shannon.pax.aigc.DialogDismissClickListener
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.appfunc.CrashTraceActivity
import com.mobile.shannon.pax.chat.deepseek.PageActionHandler
import com.mobile.shannon.pax.collection.CollectionDialogAction
import com.mobile.shannon.pax.collection.DialogItemClickListener
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.LocalContentLoader
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserController
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.dictionary.translation.TranslationAdapter
import com.mobile.shannon.pax.discover.DiscoverFragmentDelegate
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.discover.HeadNotificationCloseSuspend
import com.mobile.shannon.pax.discover.recommend.DiscoverMultipleItemAdapter
import com.mobile.shannon.pax.discover.recommend.DiscoverRankListAdapter
import com.mobile.shannon.pax.discover.sample.SamplesActivityListAdapter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.event.WritingManualSaveEvent
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.Sample
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverGoodReadsListItem
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverMultiListItem
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverSubRankList
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverTilingListItem
import com.mobile.shannon.pax.entity.read.BookCatalogue
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.file.PaxFileListBaseFragment
import com.mobile.shannon.pax.floatball.FloatWritingView
import com.mobile.shannon.pax.home.writer.TextInputActivity
import com.mobile.shannon.pax.mywork.MyWorkDialogHelper
import com.mobile.shannon.pax.mywork.MyWorkFragment
import com.mobile.shannon.pax.mywork.eidthistory.WorkEditHistoryActivity
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.bookread.BookReadAdapter
import com.mobile.shannon.pax.read.bookread.BookReadBaseActivity
import com.mobile.shannon.pax.read.bookread.BookReadSupplier
import com.mobile.shannon.pax.read.category.ExpandableCategoryItemAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.web.WebCallMode
import app.dispatch.ActionDispatcher
import events.EventDispatcher
import extensions.fadeOut
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import permission.PermissionRationale
import prefs.PrefsStore
import text.StringUtils
import app.util2.PaxUtils

// One click listener for many places: a_5 selects the handler, b_3 and c are its captured values.
class a_2 : View.OnClickListener {
    /**
     * Set only in the constructors and never changed, so an instance runs the same branch on every
     * click.
     */
    @JvmField
    val a_5: Int

    /**
     * First captured object. Its required type depends on a_5: for example a Snackbar for kind 0,
     * an AIGenerateActivity for kind 1, and a dialog holder for kinds 10, 20 and 22.
     */
    @JvmField
    val b_3: Any?

    @JvmField
    val c: Any?

    override fun onClick(view: View) {
        // Unmatched values do not fail here. They reach the else branch, which treats the objects
        // as a comment-detail adapter and a holder.
        when (a_5) {
            0 -> {
                // Kind 0 passes the snackbar, the wrapped listener from c and the clicked view on
                // to SnackbarActions.a.
                SnackbarActions.a(
                    b_3 as Snackbar,
                    c as View.OnClickListener,
                    view
                )
            }
            1 -> {
                val activity = b_3 as AIGenerateActivity
                // The history adapter may be null or its data may be empty. In either case a toast
                // is shown instead of the confirm dialog.
                val histories: Collection<*>? = activity.historyAdapter?.data

                if (histories != null && !histories.isEmpty()) {
                    // Nothing is cleared here. Clearing is left to PaxActionLambda kind 1, which
                    // runs only on confirm and gets the activity and the holder from c.
                    DialogHelper.showConfirmDialog(
                        activity,
                        activity.getString(R.string.clear_histories),
                        activity.getString(R.string.clear_histories_hint),
                        activity.getString(R.string.confirm),
                        onConfirm = PaxActionLambda(1, activity, c as Ref.ObjectRef<*>)
                    )
                } else {
                    SharedPrefsUtils.showToast(activity.getString(R.string.there_are_no_histories))
                }
            }
            2 -> AIGenerateAdapter.onConditionClick(b_3 as AIGenerateAdapter, c as ConditionData)
            3 -> AIGenerateAdapter.onDialogRefClick(b_3 as Ref.ObjectRef<*>, c as AIGenerateAdapter)
            4 -> {
                val activity = b_3 as CrashTraceActivity
                // A null c does not throw here. Kotlin's toString on a null reference gives the
                // text "null", so a string is always copied.
                AppUtils.copyToClipboard(activity, (c as String?).toString())
            }
            5 -> {
                val clicker = b_3 as PaxActionLambda
                // The stored action runs first. The sheet is dismissed only after the action
                // returns, so if the action throws, the sheet stays open.
                clicker.invoke()
                val dialog = c as Ref.ObjectRef<*>
                val dialogRef = dialog.element
                // An empty holder means no dialog was ever stored. This is reported with the same
                // exception an unset lateinit property gives, and by then the action has already
                // run.
                if (dialogRef != null) {
                    (dialogRef as BottomSheetDialog).dismiss()
                } else {
                    throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
                }
            }
            6 -> {
                // Only the action string create_folder does anything here. Any other string, and
                // null, leaves the click ignored.
                val action = b_3 as String?
                if (action == "create_folder") {
                    val editText = c as TextView
                    // Forwards the click to the TextView in c, so that view's own listener does
                    // the work.
                    editText.performClick()
                }
            }
            7 -> {
                val pickerContext = b_3 as Context
                // The as? cast gives null for any context that is not a PaxBaseActivity. In that
                // case the branch does nothing and no permission is requested.
                val baseActivity = pickerContext as? PaxBaseActivity
                if (baseActivity != null) {
                    // Requests the media images permission through XXPermissions. A
                    // PermissionRationale interceptor carries the description text, and the result
                    // goes to a callback of kind 15 that holds the CollectionDialogAction from c.
                    val permissions = XXPermissions.with(baseActivity)
                        .permission("android.permission.READ_MEDIA_IMAGES")
                    val description = d_2.k(R.string.picture_folder_cover_request_desc)
                    val rationale = PermissionRationale()
                    rationale.description = description
                    permissions.interceptor(rationale)
                        .request(
                            androidx.camera.camera2.internal.compat.workaround.a_2(
                                15,
                                c as CollectionDialogAction
                            )
                        )
                }
            }
            8 -> {
                val activity = b_3 as PaxBaseActivity
                // Copies the text, then shows a toast and logs the translate copy event. The toast
                // text is read from the application object rather than from the activity.
                AppUtils.copyToClipboard(activity, c as String)
                SharedPrefsUtils.showToast(PaxUtils.getPaxApplication().getString(R.string.clipboard_saved))
                AnalyticsReporter.logEvent(AnalysisCategory.TRANSLATE, AnalysisEvent.SENTENCE_DIALOG_COPY_TO_CLIPBOARD_CLICK)
            }
            9 -> TranslationAdapter.onPhraseListClick(b_3 as TranslationAdapter, c as List<*>)
            10 -> {
                val dialogRef = b_3 as Ref.ObjectRef<*>
                val dialog = dialogRef.element
                // The sheet is dismissed before the optional callback from c runs. A null callback
                // means the click only dismisses.
                if (dialog != null) {
                    (dialog as BottomSheetDialog).dismiss()
                    val callback = c as Callback?
                    callback?.invoke()
                } else {
                    throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
                }
            }
            11 -> {
                val owner = b_3 as PaxBaseFragment
                // The fragment must also be a DiscoverFragmentDelegate. Its head view is faded out
                // only when present, but the close step below is launched either way.
                val discoverView = (owner as DiscoverFragmentDelegate).headView
                if (discoverView != null) {
                    discoverView.fadeOut()
                }
                // HeadNotificationCloseSuspend for the fragment is launched as a coroutine on the
                // object obtained from the context in c, so it runs after onClick returns.
                d_2.i(c as Context).launch { HeadNotificationCloseSuspend(owner as DiscoverFragmentDelegate)() }
            }
            12 -> {
                val discoverTextView = b_3 as TextView
                val discoverItem = c as DiscoverMultipleItemAdapter
                // Kind 12 hands the tag TextView and the adapter to a static binding helper on
                // DiscoverMultipleItemAdapter.
                DiscoverMultipleItemAdapter.bindTagText(discoverTextView, discoverItem)
            }
            // Kinds 13 to 17 each pass their adapter and the tapped item to a static click handler
            // on that adapter's class.
            13 -> DiscoverMultipleItemAdapter.onTilingItemClick(b_3 as DiscoverMultipleItemAdapter, c as DiscoverTilingListItem)
            14 -> DiscoverMultipleItemAdapter.onMultiItemClick(b_3 as DiscoverMultipleItemAdapter, c as DiscoverMultiListItem)
            15 -> DiscoverMultipleItemAdapter.onGoodReadsItemClick(b_3 as DiscoverMultipleItemAdapter, c as DiscoverGoodReadsListItem)
            16 -> DiscoverRankListAdapter.onSubRankClick(b_3 as DiscoverRankListAdapter, c as DiscoverSubRankList)
            17 -> SamplesActivityListAdapter.onSampleClick(b_3 as SamplesActivityListAdapter, c as Sample)
            18 -> {
                val fileFragment = b_3 as PaxFileListBaseFragment
                val activity = fileFragment.requireActivity()
                val title = fileFragment.getString(R.string.sort)
                val currentSort = fileFragment.getCurrentSortTitle()
                // Sort options depend on the folder. The work folder gets four entries: default,
                // recent edit, recent create and name. Any other folder gets two: default and
                // recent add.
                val list = arrayListOf(
                    fileFragment.getString(R.string.file_sort_default),
                    fileFragment.getString(
                        if (fileFragment.getFolderId() == PaxFolderType.WORK.id) {
                            R.string.file_sort_recent_edit
                        } else {
                            R.string.file_sort_recent_add
                        }
                    )
                )
                if (fileFragment.getFolderId() == PaxFolderType.WORK.id) {
                    list.add(fileFragment.getString(R.string.file_sort_recent_create))
                    list.add(fileFragment.getString(R.string.file_sort_name))
                }
                // The current sort title is passed in with the options. The chosen option is
                // handled by DialogAction kind 6, which holds the TextView from c and the
                // fragment.
                DiscoverTagController.showSortDialog(
                    activity,
                    title,
                    list,
                    currentSort,
                    onSelected = DialogAction(6, c as TextView, fileFragment)
                )
            }
            19 -> {
                val floatView = c as FloatWritingView
                val rotateAnimation = floatView.mRotateAnimation
                val refreshButton = b_3 as ImageView
                // The refresh button starts spinning before the bridge call, and PageActionHandler
                // kind 7 receives the same button. If the web view or its bridge is null, the call
                // is skipped.
                refreshButton.startAnimation(rotateAnimation)
                floatView.webView?.mJsBridge?.callHandler(
                    WebCallMode.SYNC,
                    null,
                    PageActionHandler(7, refreshButton)
                )
            }
            20 -> {
                val writerContext = c as TextInputActivity
                val list = ArrayList<String>()
                // Labels and icons are added in the same order, so index 0 pairs the Word import
                // with ic_word and index 1 pairs the txt/md import with ic_txt.
                list.add(writerContext.getString(R.string.import_word_file))
                list.add(writerContext.getString(R.string.import_txt_md_file))
                val drawable = ArrayList<Int>()
                drawable.add(R.drawable.ic_word)
                drawable.add(R.drawable.ic_txt)
                @Suppress("UNCHECKED_CAST")
                val dialogRef = b_3 as Ref.ObjectRef<Any?>
                // The returned dialog is stored in the shared holder, where DialogAction kind 7
                // can reach it when an item is picked.
                dialogRef.element = DiscoverTagController.showTagDialog(
                    writerContext,
                    list,
                    drawable,
                    onItemClick = DialogAction(7, writerContext, dialogRef)
                )
            }
            21 -> {
                val fileItem = c as PaxDoc?
                if (fileItem != null) {
                    val localId = WorkDocManager.findLocalIdByPaxId(fileItem.paxId)
                    if (localId != null && !StringUtils.isNullOrEmpty(localId)) {

                        val content: PaxLocalDocContent?
                        if (StringUtils.isNullOrEmpty(localId)) {
                            content = null
                        } else {
                            val contentRef = Ref.ObjectRef<PaxLocalDocContent?>()
                            // runBlocking holds the calling thread while LocalContentLoader fills
                            // contentRef, so the click handler waits until the local content has
                            // been read.
                            runBlocking(block = LocalContentLoader(contentRef, localId, null))
                            content = contentRef.element
                        }
                        if (content != null) {
                            val histories = content.histories
                            if (!histories.isNullOrEmpty()) {
                                val activity = b_3 as PaxBaseActivity
                                val dialogView = View.inflate(activity, R.layout.dialog_work_local_edit_histories, null)
                                // The close button and the item listener both get this holder
                                // before any dialog exists. It is filled only after show(), so it
                                // stays empty until the sheet is displayed.
                                val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
                                dialogView.findViewById<View>(R.id.mCloseBtn)
                                    .setOnClickListener(DialogDismissClickListener(dialogRef, 12))
                                // histories.size is built into both description strings. For
                                // example, 3 histories give "Recent 3 local histories of this
                                // device。" as the English text.
                                dialogView.findViewById<TextView>(R.id.mDescTv).text = e.h(
                                    android.support.v4.media.a_2.f(
                                        histories.size,
                                        "该文档在当前设备最近",
                                        "次本地编辑记录"
                                    ),
                                    "Recent " + histories.size + " local histories of this device。"
                                )
                                val historyList = dialogView.findViewById<RecyclerView>(R.id.mHistoryList)
                                historyList.setHasFixedSize(true)
                                historyList.layoutManager = LinearLayoutManager(activity)
                                val adapter = MyWorkDialogHelper.LocalEditHistoryAdapter(
                                    R.layout.item_work_local_edit_history,
                                    histories
                                )
                                // Item clicks get the activity, the local id, the adapter and the
                                // dialog holder, so a chosen history can be acted on and the sheet
                                // closed.
                                adapter.setOnItemClickListener(DialogItemClickListener(activity, localId, adapter, dialogRef))
                                historyList.adapter = adapter
                                val dialog = BottomSheetDialog(activity)
                                dialog.setContentView(dialogView)
                                val window = dialog.window
                                if (window != null) {
                                    // Clears the background of the Material bottom-sheet
                                    // container, so only the inflated layout draws a background.
                                    val sheet = window.findViewById<View>(MaterialR.id.design_bottom_sheet)
                                    sheet?.setBackgroundResource(android.R.color.transparent)
                                }
                                ScreenUtils.setupBottomSheet(dialog, true)
                                dialog.show()
                                dialogRef.element = dialog
                                // Returns so the fallback toast is skipped once the dialog has
                                // been shown.
                                return
                            }
                        }
                        SharedPrefsUtils.showToast(
                            e.h("该文档没有本地编辑记录", "No local edit histories found.")
                        )
                    }
                }
            }
            22 -> {
                val fragment = c as MyWorkFragment
                val activity = fragment.requireActivity()
                // Five labels and five icons are added in matching order: new file, work
                // collection, Word import, txt/md import, and sample.
                val items = ArrayList<String>()
                items.add(fragment.getString(R.string.new_file))
                items.add(fragment.getString(R.string.create_work_collection))
                items.add(fragment.getString(R.string.import_word_file))
                items.add(fragment.getString(R.string.import_txt_md_file))
                PaxUtils.getPaxApplication()
                items.add(fragment.getString(R.string.apply_sample))
                val icons = ArrayList<Int>()
                icons.add(R.drawable.ic_create_doc)
                icons.add(R.drawable.ic_folder_create)
                icons.add(R.drawable.ic_word)
                icons.add(R.drawable.ic_txt)
                PaxUtils.getPaxApplication()
                icons.add(R.drawable.ic_sample1)
                @Suppress("UNCHECKED_CAST")
                val dialogRef = b_3 as Ref.ObjectRef<Any?>
                // Stores the dialog in the shared holder for DialogAction kind 9, then logs the
                // import button event.
                dialogRef.element = DiscoverTagController.showTagDialog(
                    activity,
                    items,
                    icons,
                    onItemClick = DialogAction(9, fragment, dialogRef)
                )
                AnalyticsReporter.logEvent(AnalysisCategory.COLLECTION, AnalysisEvent.MY_COLLECTION_IMPORT_BUTTON_CLICK)
            }
            23 -> {
                val saveButton = b_3 as ViewGroup
                // The button is disabled before the save event is posted, so a disabled button
                // takes no further taps. PaxCallback kind 26 receives the same button.
                saveButton.setEnabled(false)
                val eventBus = EventDispatcher.getDefault()
                val activity = c as WorkEditHistoryActivity
                eventBus.post(
                    WritingManualSaveEvent(
                        PaxCallback(26, activity, saveButton)
                    )
                )
            }
            // Kind 24 passes the adapter and the tapped part to BookReadAdapter.openBookPart.
            24 -> BookReadAdapter.openBookPart(b_3 as BookReadAdapter, c as BookPart)
            25 -> {
                val readerActivity = b_3 as BookReadBaseActivity
                readerActivity.setControlsVisible(true)
                val listenController = readerActivity.getBookListenController()
                // Step back one speed, wrapping around to the end of the list
                val index = listenController.currentIndex - 1
                listenController.currentIndex = index
                if (index < 0) {
                    listenController.currentIndex = listenController.speeds.size + index
                }
                // The new speed is applied to the current player right away, with true as the
                // second argument.
                listenController.applySpeed(listenController.currentPlayer(), true)
                val speedView = readerActivity.getBookListenView()
                // A click is sent only when the listen view exists and is not yet selected. An
                // already selected view is left as it is.
                if (speedView != null && !speedView.isSelected()) {
                    val speedView2 = readerActivity.getBookListenView()
                    if (speedView2 != null) {
                        speedView2.performClick()
                    }
                }
                val speedController = readerActivity.getBookListenController()
                // The label is rebuilt from the controller after the change. For example, a speed
                // of 1.5 becomes "1.5x".
                val speedText = speedController.speeds[speedController.currentIndex % 6].toString() + "x"
                val speedViewText = c as TextView
                speedViewText.text = speedText
            }
            26 -> {
                // When the bilingual status is free, an intro dialog may take over the click. It
                // returns without granting access, leaving that to ActionDispatcher kind 25 on
                // confirm.
                val isFree = BookRepository.bilingualStatus?.status == "free"
                val gatekeeper = b_3 as BookReadBaseActivity
                val onAccess = c as BookReadSupplier
                if (isFree) {
                    // Switch the shared preferences store to the "pax_user" file if needed
                    if (PrefsStore.currentName != "pax_user") {
                        // The store is pointed at the pax_user file before the flag is read,
                        // because the flag is looked up there. Mode 0 opens the file in private
                        // mode.
                        val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
                        PrefsStore.sharedPreferences = sharedPreferences
                        PrefsStore.editor = sharedPreferences.edit()
                        PrefsStore.currentName = "pax_user"
                    }
                    // The intro shows only while the HasShowBookBilingualReadDialog flag is false
                    // and bilingual reading is not already on. Otherwise control falls through to
                    // the access checks below.
                    if (!PrefsStore.sharedPreferences.getBoolean("HasShowBookBilingualReadDialog", false) &&
                        !PaxPrefs.isBookReadBilingual()
                    ) {
                        DialogHelper.showMembershipUpgradeDialog(
                            gatekeeper,
                            gatekeeper.getString(R.string.book_bilingual_read_free_hint),
                            title = "英语双语阅读",
                            confirmText = gatekeeper.getString(R.string.try_now),
                            onConfirm = ActionDispatcher(25, onAccess)
                        )
                        return
                    }
                }
                // Access is granted if the status is free, or else if the user is VIP. Anyone else
                // gets the upgrade dialog, and onAccess never runs.
                if (BookRepository.bilingualStatus?.status == "free") {
                    onAccess.invoke()
                } else if (UserController.isVip()) {
                    onAccess.invoke()
                } else {
                    val upsell = gatekeeper.getString(R.string.book_bilingual_read_vip_hint)
                    val upsellMore = gatekeeper.getString(R.string.book_bilingual_read_vip_hint_desc)
                    DialogHelper.showMembershipUpgradeDialog(
                        gatekeeper,
                        upsell,
                        upsellMore,
                        "英语双语阅读"
                    )
                }
            }
            27 -> {
                val readerActivity = b_3 as BookReadBaseActivity
                readerActivity.setControlsVisible(true)
                val listenToggle = c as ImageView
                // The selected state is flipped and then read back, so the branch follows the new
                // state: selected starts listening, unselected pauses.
                listenToggle.setSelected(!listenToggle.isSelected())
                if (listenToggle.isSelected()) {
                    readerActivity.isListening = true
                    readerActivity.startListenPlayback()
                    val currentPlayer = readerActivity.getBookListenController().currentPlayer()
                    // start() is called only when a player exists and is not already playing, so a
                    // playing player is not restarted.
                    if (currentPlayer != null && !currentPlayer.isPlaying()) {
                        currentPlayer.start()
                    }
                    val listenCoverView = readerActivity.getCoverView()
                    if (listenCoverView != null) {
                        listenCoverView.startAnimation(readerActivity.getRotateAnimation())
                    }
                    // Returns so the pause steps below run only when the toggle has just been
                    // deselected.
                    return
                }
                readerActivity.isListening = false
                val pausePlayer = readerActivity.getBookListenController().currentPlayer()
                if (pausePlayer != null) {
                    pausePlayer.pause()
                }
                readerActivity.stopListenPlayback()
                val pauseCoverView = readerActivity.getCoverView()
                if (pauseCoverView != null) {
                    pauseCoverView.clearAnimation()
                }
            }
            28 -> {
                AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_CATEGORY_LEVEL_2_CLICK)
                val targetChapter = c as BookCatalogue
                val start = targetChapter.start
                val adapter = b_3 as ExpandableCategoryItemAdapter
                // Marks the chosen chapter by its start position and redraws all rows. Then a
                // JumpBookPositionEvent with that same start is posted on the default dispatcher.
                adapter.selectedStart = start
                adapter.notifyDataSetChanged()
                val eventBus = EventDispatcher.getDefault()
                val startAfter = targetChapter.start
                val jumpEvent = JumpBookPositionEvent(startAfter)
                eventBus.post(jumpEvent)
            }
            else -> {
                // Any kind not matched above lands here. It expects a CommentDetailAdapter in b_3
                // and a holder in c whose element is passed to openReadableFile.
                val context = CommentDetailAdapter.getMContext(b_3 as CommentDetailAdapter)
                val ref = c as Ref.ObjectRef<*>
                ReadHelper.openReadableFile(
                    context,
                    ref.element
                )
            }
        }
    }

    /**
     * General constructor. The caller must pair the kind with the target and extra types that its
     * branch casts to.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.a_5 = kind
        this.b_3 = target
        this.c = extra
    }

    /**
     * Shortcut for kind 11, with the fragment as the target and the context as the extra.
     */
    constructor(fragment: DiscoverFragmentDelegate, context: Context) {
        this.a_5 = 11
        this.b_3 = fragment
        this.c = context
    }
}
