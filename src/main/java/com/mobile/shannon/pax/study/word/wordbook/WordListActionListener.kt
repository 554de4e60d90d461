/*
 * Handles the word-list screen's toolbar and selection-bar buttons, choosing what to do by its
 * type. Type 1 builds the sort and settings bottom sheet. Other types open the dictionary, start a
 * review, select all, leave selection mode, confirm deletion, close the screen or show the filter.
 * The sheet's child listeners share one Ref.ObjectRef holder, which is filled only after the
 * dialog is shown. Sort taps go to WordListCallback type 0, which stores the sort and refreshes
 * the lists.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R as MaterialR
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.dictionary.WordQueryActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs.showReviewModeDialog
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.jvm.internal.Ref

class WordListActionListener(private val activity: WordListActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = activity

        when (type) {
            1 -> {
                // The holder starts empty and is handed to the child listeners now. They read it
                // only when tapped, after the dialog has been stored at the end of this branch.
                val dialogHolder = Ref.ObjectRef<BottomSheetDialog?>()

                // 底部弹窗布局
                val contentView = View.inflate(activity, R.layout.dialog_word_list_setting, null)
                val newOldBtn = contentView.findViewById<TextView>(R.id.mNewOldBtn)
                // Each tag is a sort key. It is compared with PaxPrefs.wordListSort to highlight
                // the current choice, and it is passed to WordListCallback when tapped.
                newOldBtn.tag = "time_desc"
                val oldNewBtn = contentView.findViewById<TextView>(R.id.mOldNewBtn)
                oldNewBtn.tag = "time_asc"
                val azBtn = contentView.findViewById<TextView>(R.id.mAZBtn)
                azBtn.tag = "alphabet_asc"
                val zaBtn = contentView.findViewById<TextView>(R.id.mZABtn)
                zaBtn.tag = "alphabet_desc"
                val hideTranslationTv = contentView.findViewById<TextView>(R.id.mHideTranslationTv)

                // 排序
                val sortBtnList = arrayListOf(
                    newOldBtn,
                    oldNewBtn,
                    azBtn,
                    zaBtn
                )
                // Cancel and Close both only dismiss the sheet.
                contentView.findViewById<View>(R.id.mCancelBtn)
                    .setOnClickListener(DialogDismissListener(dialogHolder, 1))
                contentView.findViewById<View>(R.id.mCloseBtn)
                    .setOnClickListener(DialogDismissListener(dialogHolder, 0))
                // Type 0 enters multi-select, and type 1 exports the word list.
                contentView.findViewById<TextView>(R.id.mMultiSelectTv)
                    .setOnClickListener(WordListMenuClickListener(activity, dialogHolder, 0))
                contentView.findViewById<TextView>(R.id.mExportTv)
                    .setOnClickListener(WordListMenuClickListener(activity, dialogHolder, 1))
                // The label names the action a tap will take, so it reads "hide" while
                // translations are shown.
                hideTranslationTv.text =
                    if (PaxPrefs.wordListShowTranslation) {
                        activity.getString(R.string.hide_translation)
                    } else {
                        activity.getString(R.string.show_translation)
                    }
                hideTranslationTv.setOnClickListener {
                    // The preference is flipped first and then read back for the label. Every
                    // adapter is redrawn so the rows reflect the new setting. The `!!` relies on
                    // the dialog having been stored in the holder.
                    PaxPrefs.setWordListShowTranslation(!PaxPrefs.wordListShowTranslation)
                    val hintResId =
                        if (PaxPrefs.wordListShowTranslation) R.string.hide_translation else R.string.show_translation
                    val text = activity.getString(hintResId)
                    hideTranslationTv.text = text
                    activity.adapters.forEach { it.notifyDataSetChanged() }
                    dialogHolder.element!!.dismiss()
                }

                // One callback instance serves all four sort buttons.
                val listener = WordListCallback(activity, 0)
                for (sortBtn in sortBtnList) {
                    // When the sheet opens, only the button whose tag equals the stored sort is
                    // highlighted. A stored value matching no tag leaves all four plain.
                    if (sortBtn.tag == PaxPrefs.wordListSort) {
                        sortBtn.background = ContextCompat.getDrawable(activity, R.drawable.shape_yellow_btn_nor)
                    }
                    sortBtn.setOnClickListener {
                        // Only the tapped sort stays highlighted; its tag is the sort applied.
                        sortBtnList.forEach { it.background = null }
                        sortBtn.background = ContextCompat.getDrawable(activity, R.drawable.shape_yellow_btn_nor)
                        listener(sortBtn.tag)
                    }
                }

                // 底部弹窗
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(contentView)
                // Clears the Material sheet container's background so that the layout's own shape
                // shows through.
                dialog.window?.findViewById<View?>(MaterialR.id.design_bottom_sheet)
                    ?.setBackgroundResource(android.R.color.transparent)
                ScreenUtils.configBottomSheet(dialog, true)
                dialog.show()
                // The dialog is stored after show(). Every listener above depends on this
                // assignment having happened before it is tapped.
                dialogHolder.element = dialog
            }

            2 -> {
                // The fade animation replaces the default activity transition.
                activity.startActivity(Intent(activity, WordQueryActivity::class.java))
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                AnalyticsReporter.logEvent(AnalysisCategory.WORD, AnalysisEvent.MY_WORD_BOOK_DICTIONARY_BUTTON_CLICK)
            }

            3 -> {
                // 选词
                if (activity.getCurrentWords().isNotEmpty()) {
                    activity.exitSelectionMode()
                    if (activity.getCurrentWords().size > 80) {
                        activity.showFilterDialog()
                    } else {
                        val words = activity.getCurrentWords()
                        if (words.isNotEmpty()) {
                            showReviewModeDialog(activity, 0, -1, words, false)
                        }
                    }
                }
            }

            4 -> {
                // 全选
                val adapter = activity.adapters[activity.tabIndex]
                // The adapter data is assumed to be strings. Null or blank entries are skipped, so
                // they never count as selected.
                @Suppress("UNCHECKED_CAST")
                val words = adapter.data as List<String?>
                val selectedWords = adapter.selectedWords
                for (word in words) {
                    if (!word.isNullOrBlank()) {
                        selectedWords.add(word)
                    }
                }
                adapter.notifyDataSetChanged()
                // The count label and the action button follow the resulting selection size. The
                // button is enabled only when at least one word is selected.
                activity.binding.mSelectedCountTv.text = WordListActivity.formatSelectedCount(selectedWords.size)
                activity.binding.mSelectionActionBtn.isEnabled = selectedWords.isNotEmpty()
            }

            5 -> activity.exitSelectionMode()

            6 -> {
                val titleString = activity.getString(R.string.delete_words)
                val contentString = activity.getString(R.string.delete_words_hint)
                // Nothing is deleted here. Deletion runs only through WordListDeleteCallback type
                // 7 when the user confirms.
                DialogHelper.showConfirmDialog(
                    activity,
                    titleString,
                    contentString,
                    activity.getString(R.string.delete),
                    onConfirm = WordListDeleteCallback(activity, 7)
                )
            }

            0 -> activity.finish()
            
            else -> {
                // Any type not listed above leaves selection mode and opens the filter dialog.
                activity.exitSelectionMode()
                activity.showFilterDialog()
            }
        }
    }
}
