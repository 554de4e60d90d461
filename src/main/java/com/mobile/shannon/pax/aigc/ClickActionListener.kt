/*
 * Routes many unrelated click behaviors through one View.OnClickListener: the integer actionType
 * picks a branch in onClick, and that branch casts the three stored objects (context, payload,
 * data) to the types it expects before acting on adapters, dialogs, preferences or the event bus.
 * Callers must pair each action number with objects of the matching types, because a mismatch only
 * fails, with a cast exception, when the click happens. Several branches receive Ref.ObjectRef or
 * Ref.BooleanRef holders, so a dialog or flag assigned after the listener was built can still be
 * read or changed at click time. Beyond its four fields the listener keeps no state.
 */
package com.mobile.shannon.pax.aigc

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.AppContext
import appres.AppResources
import com.chad.library.adapter.base.BaseViewHolder
import com.dueeeke.videoplayer.player.VideoView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.pitaya.appdomestic.ActionSwitch
import com.mobile.shannon.base.utils.CommonUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.PaxCallback
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.chat.deepseek.ChatPaperAdapter
import com.mobile.shannon.pax.collection.MyCollectionDialogHelper
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.dictionary.sentence.SentenceFunction
import com.mobile.shannon.pax.dictionary.sentence.SentenceMultiFunctionAdapter
import com.mobile.shannon.pax.dictionary.translation.TranslationAdapter
import com.mobile.shannon.pax.dictionary.translation.TranslationCallback
import com.mobile.shannon.pax.discover.DiscoverTabSortAction
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.discover.DragSortAdapter
import com.mobile.shannon.pax.discover.book.BooksActivity
import com.mobile.shannon.pax.discover.qa.QAListAdapter
import com.mobile.shannon.pax.entity.algo.ChatMessage
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.read.BookCatalogue
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.entity.read.QALike
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse
import com.mobile.shannon.pax.floatball.FloatChooseDocView
import com.mobile.shannon.pax.floatball.PasswordVerifyCoroutine
import com.mobile.shannon.pax.mywork.MyWorkCallback
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.bookread.BookReadPagerAdapter
import com.mobile.shannon.pax.read.category.ExpandableCategoryItemAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.read.comment.ReadCommentListAdapter
import com.mobile.shannon.pax.read.comment.ReadCommentSubListAdapter
import com.mobile.shannon.pax.read.comment.ResultCallback
import com.mobile.shannon.pax.read.newsread.NewsReadMultipleItemAdapter
import com.mobile.shannon.pax.read.readmark.OpenThoughtListAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import app.dispatch.ActionDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.tasks.WebNavigator
import org.greenrobot.eventbus.EventBus
import prefs.PreferenceHolder
import viewext.setGoneVisible
import viewext.setVisibleGone
import java.util.ArrayList

/**
 * Shared click listener; [actionType] selects the action and decides what the three stored objects are.
 */
class ClickActionListener(
    @JvmField val context: Any?,
    @JvmField val payload: Any?,
    @JvmField val data: Any?,
    @JvmField val actionType: Int
) : View.OnClickListener {

    /**
     * Takes the view holder last but stores it as payload, with the data object kept as data: for
     * arguments (a, d, h, n) the fields become context=a, payload=h, data=d, actionType=n.
     */
    constructor(context: Any?, data: Any?, holder: BaseViewHolder, actionType: Int) :
        this(context, holder, data, actionType)

    /**
     * The suppression covers generic casts such as ArrayList<OutlineEntity>, ArrayList<ViewGroup>
     * and Ref.ObjectRef<...>, whose type arguments cannot be checked at runtime because of
     * erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (actionType) {
            // Action 0 starts generation: context is the AIGenerateAdapter, payload the row holder
            // and data the tapped view. Inputs are validated first; the progress views are shown
            // and the keyboard hidden before the loading check, so a second tap while loading
            // still toggles them but then returns without launching again.
            0 -> {
                val recycleAdapter = context as AIGenerateAdapter
                if (!recycleAdapter.validateInputs()) return
                val view2 = payload as BaseViewHolder
                HolderViewUtils.toggleView(view2, R.id.mProgressBar0, "getView(...)", true)
                view2.getView<View>(R.id.mProgressBar1).setVisibleGone(true)
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view2.getView<View>(R.id.mProgressBar0))
                val clickedView = data as View
                // Action 1 of ActionSwitch and action 2 of LoadingErrorCallback are handed to the
                // coroutine as its status callback and its error callback.
                val generateStatusCallback = ActionSwitch(recycleAdapter, view2, clickedView, 1)
                val loadingErrorCallback = LoadingErrorCallback(view2, 2)

                if (recycleAdapter.isLoading) return
                // isLoading is set before launching, so any further tap stops at the check above;
                // isEditable is cleared so the inputs stay locked while generation runs.
                recycleAdapter.isLoading = true
                recycleAdapter.isEditable = false

                // Redraws the first item of type 2 so its row reflects the new loading and
                // editable flags.
                val index = recycleAdapter.data.indexOfFirst { it.itemType == 2 }
                recycleAdapter.notifyItemChanged(index)
                // Generation is launched through the adapter's activity with the adapter and both
                // callbacks; the fourth argument is null.
                recycleAdapter.activity?.launch(
                    block = GenerateFromParagraphsCoroutine(recycleAdapter, generateStatusCallback, loadingErrorCallback, null)
                )
            }
            // Action 1 opens the keyword picker for the tapped option in its row.
            1 -> {
                val option = data as AIGenerateOption
                val viewHolder = payload as BaseViewHolder
                AIGenerateAdapter.showKeywordPicker(context as AIGenerateAdapter, option, viewHolder)
            }
            // Action 2 makes outline choice single-select: every outline in the list held by the
            // type-10 item is cleared, then the tapped one is marked. With outlines A (selected)
            // and B, tapping B leaves A false and B true. If no type-10 item exists or its data is
            // not a list, the safe cast yields null and clearing is skipped.
            2 -> {
                val adapter = context as AIGenerateAdapter
                val generateTagEntity = adapter.data.find { it.itemType == 10 }
                val outlineList = generateTagEntity?.data as? ArrayList<OutlineEntity>
                outlineList?.forEach { it.isSelected = false }

                val outlineEntity = payload as OutlineEntity
                outlineEntity.isSelected = true
                val ivCheckBox = data as ImageView
                ivCheckBox.setImageResource(R.drawable.ic_check_circle_filled)
                // A full refresh is needed because the previously selected row, not just the
                // tapped one, must lose its checkmark.
                adapter.notifyDataSetChanged()
            }
            // Action 3 flips whether the message's reasoning is collapsed and redraws only that
            // row, located by its binding adapter position.
            3 -> {
                val item = context as ChatMessage
                val helper = payload as BaseViewHolder
                item.isCollapseReasoning = !item.isCollapseReasoning
                (data as ChatPaperAdapter).notifyItemChanged(helper.bindingAdapterPosition)
            }
            // Action 4 confirms a PDF choice: a null adapter or an empty selection only shows a
            // toast and keeps the sheet open.
            4 -> {
                val adapterRef = context as Ref.ObjectRef<MyCollectionDialogHelper.MyPdfChooseAdapter?>
                val adapter = adapterRef.element
                if (adapter?.items.isNullOrEmpty()) {
                    CommonUtils.showToast(
                        com.bumptech.glide.e.h("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u9879", "Please select one at least.")
                    )
                } else {
                    // toList copies the selected items, so the callback receives a list that later
                    // selection changes in the adapter do not alter; the sheet is dismissed only
                    // after the callback returns.
                    val items = adapterRef.element!!.items.toList()
                    (payload as ResultCallback).invoke(items)
                    val dialog = (data as Ref.ObjectRef<*>).element as BottomSheetDialog
                    dialog.dismiss()
                }
            }
            // Actions 5 and 6 forward the read mark, with the dialog holder or the row holder, to
            // the adapter's mark handlers.
            5 -> {
                val readMarkEntity = payload as ReadMark
                val dialog = data as Ref.ObjectRef<*>
                SentenceMultiFunctionAdapter.showMarkContent(context as SentenceMultiFunctionAdapter, readMarkEntity, dialog)
            }
            6 -> {
                val currentItem = data as ReadMark
                val requester = payload as BaseViewHolder
                SentenceMultiFunctionAdapter.onMarkClick(context as SentenceMultiFunctionAdapter, requester, currentItem)
            }
            // Action 7 flips the pronunciation preference between American and British; the
            // preference changes first, so the callback, the simulated tap on the payload image
            // and the adapter's optional translation callback all see the new setting.
            7 -> {
                if (PaxPrefs.isPronunciationAmerican()) {
                    PaxPrefs.setPronunciationBritish()
                } else {
                    PaxPrefs.setPronunciationAmerican()
                }
                (context as TranslationCallback).invoke()
                (payload as ImageView).performClick()
                (data as TranslationAdapter).translationCallback?.invoke()
            }
            // Action 8 asks the adapter to refresh the word's state, passing the sentence function
            // as the callback.
            8 -> {
                val callback = data as SentenceFunction
                TranslationAdapter.refreshWordState(context as TranslationAdapter, payload as WordEntity, callback)
            }
            // Action 9 passes true to setGoneVisible on the context text view and shows the word's
            // explanation in the payload view, using an empty string when explain is null.
            9 -> {
                val tvToggle = payload as GetWordTextView
                val tvMain = context as TextView
                tvMain.setGoneVisible(true)
                tvToggle.setText((data as WordEntity).explain ?: "")
            }
            // Action 10 opens the example-sentence dialog with the payload string and the data
            // list.
            10 -> {
                val expand = payload as String
                val list = data as List<*>
                TranslationAdapter.showExampleSentenceDialog(context as TranslationAdapter, expand, list)
            }
            // Action 11 saves a new tab order: the sort sheet is dismissed, the tag cache is
            // cleared and then refilled from the drag adapter's data (null when no adapter is
            // held), and only then is the sort action invoked, so it reads the updated cache.
            11 -> {
                val dialog = context as Ref.ObjectRef<*>
                val bottomSheetDialog = dialog.element as BottomSheetDialog
                bottomSheetDialog.dismiss()

                val companion = DiscoverTagController.cache
                companion.clear()

                val dragSortAdapter = (payload as Ref.ObjectRef<*>).element as DragSortAdapter?
                companion.setList(dragSortAdapter?.data)
                (data as DiscoverTabSortAction).invoke()
            }
            // 12 (a tap on the discover page's head notice) moved to discover/HeadNotificationClickListener.
            // 13 (the book filter's English button) moved to discover/book/BooksActionClickListener.
            14 -> {
                // Action 14 sends a like for the question, with the text view handed to the
                // adapter alongside it.
                val dialogRef = data as TextView
                QAListAdapter.likeQuestion(context as QAListAdapter, payload as QALike, dialogRef)
            }
            // 15 (the document chooser's password confirm) is FloatChooseDocView.confirmPassword.
            16 -> {
                // Action 16 checks connectivity through activeNetworkInfo, treating a missing
                // network as unavailable. Offline shows a retry toast; online runs the work
                // callback. The bottom sheet is dismissed on both paths.
                val app = AppContext.sApplication
                val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                val isAvailable = if (networkInfo != null && networkInfo.isAvailable) true else false
                val bottomSheetDialogRef = payload as Ref.ObjectRef<*>
                if (!isAvailable) {
                    CommonUtils.showToast((context as PaxBaseActivity).getString(R.string.network_error_retry_hint))
                    val dialog = bottomSheetDialogRef.element as BottomSheetDialog
                    dialog.dismiss()
                } else {
                    (data as MyWorkCallback).invoke()
                    val dialog = bottomSheetDialogRef.element as BottomSheetDialog
                    dialog.dismiss()
                }
            }
            // Action 17 opens the font menu for the "read" scope, with PaxCallback action 27
            // carrying the text view and the holder reference.
            17 -> {
                val fontSize = ReadAppearanceConfig.fontSize
                val view = data as Ref.ObjectRef<*>
                val textView = payload as TextView
                val callback = PaxCallback(27, textView, view)
                ReadAppearanceConfig.showFontChooseMenu(context as Context, "read", callback)
            }
            // Action 18 picks a reading background: the border is removed from every swatch and
            // drawn on the tapped one, whose tag string is parsed as a color, so a tag of
            // "#FFFFFF" gives white (-1 as an int). The change event is posted so open readers
            // redraw before the value is saved.
            18 -> {
                val viewList = context as ArrayList<ViewGroup>
                viewList.forEach { it.background = null }
                val mContext = data as Context
                val selectBorderDrawable = mContext.resources.getDrawable(R.drawable.shape_bg_pink_border_max)
                val clickedView = payload as ViewGroup
                clickedView.background = selectBorderDrawable
                val fontSize = ReadAppearanceConfig.fontSize
                val tag = clickedView.tag as? String
                ReadAppearanceConfig.backgroundColor = Color.parseColor(tag)
                EventBus.getDefault().post(ReadBgColorChangeEvent())
                // Switch the shared preference store to "pax_common" before saving
                if (PreferenceHolder.prefsName != "pax_common") {
                    // Mode 0 is Context.MODE_PRIVATE; the editor is replaced together with the
                    // preferences so both refer to the same "pax_common" file.
                    val sharedPreferences = AppContext.sApplication.getSharedPreferences("pax_common", 0)
                    PreferenceHolder.sharedPreferences = sharedPreferences
                    PreferenceHolder.editor = sharedPreferences.edit()
                    PreferenceHolder.prefsName = "pax_common"
                }
                // The chosen color is written under READ_BACKGROUND_COLOR so it can be restored
                // later.
                CommonUtils.putInt("READ_BACKGROUND_COLOR", ReadAppearanceConfig.backgroundColor)
            }
            // Action 19 toggles whether a new thought is public. The flag lives in a BooleanRef so
            // its owner sees the change, and the label, its lock or globe icon and the stored
            // preference are all updated together.
            19 -> {
                val isThoughtPublic = context as Ref.BooleanRef
                val txtView = payload as TextView
                val mActivity = data as Context
                if (isThoughtPublic.element) {
                    isThoughtPublic.element = false
                    txtView.text = mActivity.getString(R.string.private_thought)
                    txtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock1, 0, 0, 0)
                    PaxPrefs.setPublicThoughtPref(false)
                } else {
                    isThoughtPublic.element = true
                    txtView.text = mActivity.getString(R.string.public_thought)
                    txtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_globe_stroke, 0, 0, 0)
                    PaxPrefs.setPublicThoughtPref(true)
                }
            }
            // Action 20 asks for confirmation before deleting a comment, with the comment's
            // content quoted in the message; the positive button runs ActionSwitch action 8 with
            // the activity, the comment and the holder reference.
            20 -> {
                val contexts = context as AppCompatActivity
                val entity = payload as CommentEntity
                DialogHelper.showConfirmDialogWithDefaults(
                    contexts,
                    AppResources.app().getString(R.string.confirm_delete),
                    androidx.collection.a_2.k(
                        AppResources.app().getString(R.string.confirm_delete_comment),
                        "\uff1a\u300c",
                        entity.content,
                        "\u300d?"
                    ),
                    AppResources.app().getString(R.string.confirm),
                    positiveCallback = ActionSwitch(
                        context,
                        entity,
                        data as Ref.ObjectRef<*>, 8
                    )
                )
            }
            // Action 21 opens the comment input with the payload list and then dismisses the sheet
            // held in the reference.
            21 -> {
                CommentInputDialog.show(context as Context, payload as ArrayList<*>)
                ((data as Ref.ObjectRef<*>).element as BottomSheetDialog).dismiss()
            }
            // Action 22 asks the pager adapter to confirm deleting the bookmark on that page.
            22 -> {
                val adapter = data as BookPage
                val holder = payload as BaseViewHolder
                BookReadPagerAdapter.showDeleteBookmarkDialog(context as BookReadPagerAdapter, adapter, holder)
            }
            // Action 23 handles a tap on a catalogue entry and always logs the click first. An
            // entry with children expands or collapses at its layout position; a leaf becomes the
            // selected chapter, all rows are redrawn, and a jump to its start position is posted.
            23 -> {
                AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_CATEGORY_LEVEL_1_CLICK)
                val entityDat = context as BookCatalogue
                val children = entityDat.children
                val adapter = data as ExpandableCategoryItemAdapter
                if (!children.isNullOrEmpty()) {
                    val expanded = entityDat.isExpanded
                    val holder = payload as BaseViewHolder
                    if (expanded) {
                        adapter.collapse(holder.layoutPosition)
                    } else {
                        adapter.expand(holder.layoutPosition)
                    }
                } else {
                    adapter.selectedChapter = entityDat.start
                    adapter.notifyDataSetChanged()
                    EventBus.getDefault().post(JumpBookPositionEvent(entityDat.start))
                }
            }
            // Actions 24 to 27 each forward a comment or reply, with its adapter and a view or
            // holder, to the matching delete confirmation.
            24 -> {
                val adapter = payload as CommentDetailAdapter
                val popupView = data as CommentEntity
                CommentDetailAdapter.showDeleteConfirm(context as Ref.ObjectRef<*>, adapter, popupView)
            }
            25 -> {
                val unitCommentEntity = payload as CommentEntity
                CommentDetailAdapter.showDeleteConfirmDialogue(context as CommentDetailAdapter, unitCommentEntity, data as ViewGroup)
            }
            26 -> {
                val dialogDel = data as ReadCommentListAdapter
                val itemHolder = payload as BaseViewHolder
                ReadCommentListAdapter.showDeleteConfirm(context as CommentEntity, dialogDel, itemHolder)
            }
            27 -> {
                val view = data as TextView
                val status = payload as CommentReplyEntity
                ReadCommentSubListAdapter.showDeleteConfirm(context as ReadCommentSubListAdapter, status, view)
            }
            // Action 28 looks up the video pair stored under the data key and starts the VideoView
            // held as its second value; when the key is missing, nothing is started.
            28 -> {
                val tag = (context as NewsReadMultipleItemAdapter).videoViewRes[data as String] as Pair<*, *>?
                (tag?.second as VideoView?)?.start()
                androidx.collection.a_2.w(payload as BaseViewHolder, R.id.mVideoCover, "getView(...)", true)
            }
            else -> {
                // Every action number not matched above, including 12, 13 and 15, ends here as a
                // tap on an open thought.
                OpenThoughtListAdapter.onThoughtClick(
                    context as OpenThoughtListAdapter,
                    payload as ReadMark,
                    data as Ref.ObjectRef<*>
                )
            }
        }
    }
}
