/*
 * Reacts to the books screen's toolbar and list controls, with the action code passed in choosing
 * the behaviour. Some codes finish the screen, show help text about length or difficulty, open or
 * close the search bar, or toggle the view mode. Code 6 builds the filter bottom sheet. There,
 * each button row gets a refresher (FilterButtonsUpdater) that every tap in that row re-runs, and
 * the Chinese language button goes to ChineseLanguageClickListener. Any other code opens the
 * difficulty sort chooser, which stores the choice on the activity and reloads.
 */
package com.mobile.shannon.pax.discover.book

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.ChineseLanguageClickListener
import com.mobile.shannon.pax.aigc.DialogDismissClickListener
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.fadeIn
import ui.extensions.fadeOut
import ui.extensions.setVisibleIf
import kotlin.jvm.internal.Ref

class BooksActionClickListener(private val activity: BooksActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // The help text gives the length bands as fewer than 30,000 words, 30,000 to
                // 100,000 words, and over 100,000 words.
                DialogHelper.showTextDialog(
                    activity, com.bumptech.glide.e.h("书籍长度说明", "Book length"),
                    com.bumptech.glide.e.h("短篇：短小精悍，不到3万词；\n\n" +
                            "中篇：长度介于3万词到10万词之间；\n\n" +
                            "长篇：超过10万词，适合慢慢阅读。", "Short: Short and concise, less than 30,000 words;\n\n" +
                            "Medium: Between 30,000 to 100,000 words in length;\n\n" +
                            "Long: Over 100,000 words, suitable for slow reading.")
                )
            }
            2 -> {
                // The title bar is swapped for the search bar and the field is emptied. The field
                // is focused before showSoftInput because the keyboard attaches to the focused
                // view.
                activity.binding.titleBarLayout.fadeOut()
                activity.binding.searchBarLayout.fadeIn()
                activity.binding.searchEt.setText("")
                activity.binding.searchEt.requestFocus()
                KeyboardUtils.showSoftInput(activity.binding.searchEt)
            }
            3 -> {
                DialogHelper.showTextDialog(
                    activity, com.bumptech.glide.e.h("书籍难度分类", "Book difficulty"),
                    com.bumptech.glide.e.h("低难度：\n指词汇难度较低、句子较短或篇幅较短的童话故事、寓言等。\n\n" +
                            "中难度：\n单词难度、句子长度和复杂程度也适中的中等难度的英文读物。\n\n" +
                            "高难度：\n难度极高、句式复杂、句长较长的书籍。", "Easy：\nFairy tales, fables, etc. with lower vocabulary difficulty, shorter sentences, or shorter length.\n\n" +
                            "Standard：\nA moderately difficult English reading material with moderate word difficulty, sentence length, and complexity.\n\n" +
                            "Hard：\nBooks with extremely high difficulty, complex sentence structures, and long sentence lengths.")
                )
            }
            4 -> {
                // The search state is cleared before reloadBooks so that the reload does not run
                // with the old query.
                activity.isSearching = false
                activity.searchText = ""
                // searchText was just set to "", so this empties the field.
                activity.binding.searchEt.setText(activity.searchText)
                activity.reloadBooks()
                activity.binding.titleBarLayout.fadeIn()
                activity.binding.searchBarLayout.fadeOut()
                KeyboardUtils.hideSoftInput(activity.binding.searchEt)
            }
            5 -> {
                // Only 0 switches to 1, and every other value, such as 1 or 2, switches back to 0.
                if (activity.viewMode == 0) {
                    activity.setViewMode(1)
                } else {
                    activity.setViewMode(0)
                }
            }
            6 -> {
                // The close button needs the dialog, but the dialog is created only later. It
                // therefore gets this empty holder, which is filled right after show.
                val mBottomSheetDialog = Ref.ObjectRef<BottomSheetDialog?>()
                val view = View.inflate(activity, R.layout.dialog_book_filter, null)
                view.findViewById<View>(R.id.mCloseBtn).setOnClickListener(DialogDismissClickListener(mBottomSheetDialog, 7))
                // Difficulty
                val mDifficultyBtnList = ArrayList<TextView>()
                // This is declared before the buttons so each button's lambda captures the
                // variable and reads it at click time. That read comes after the assignment below,
                // and reading it earlier would throw.
                lateinit var updateDifficultyBtnUI: () -> Unit
                view.findViewById<TextView>(R.id.mDifficultyBtn0).run {
                    // Each tag equals the difficulty value its button's action sets: actions 3 to
                    // 6 set difficulty 0 to 3. The refresher matches these tags against
                    // activity.difficulty.
                    this.tag = 0
                    this.text = com.bumptech.glide.e.h("全部", "All")
                    this.setOnClickListener(BookFilterClickListener(activity, { updateDifficultyBtnUI }, 3))
                    mDifficultyBtnList.add(this)
                }
                view.findViewById<TextView>(R.id.mDifficultyBtn1).run {
                    this.tag = 1
                    this.text = com.bumptech.glide.e.h("低难度", "Easy")
                    this.setOnClickListener(BookFilterClickListener(activity, { updateDifficultyBtnUI }, 4))
                    mDifficultyBtnList.add(this)
                }
                view.findViewById<TextView>(R.id.mDifficultyBtn2).run {
                    this.tag = 2
                    this.text = com.bumptech.glide.e.h("中难度", "Standard")
                    this.setOnClickListener(BookFilterClickListener(activity, { updateDifficultyBtnUI }, 5))
                    mDifficultyBtnList.add(this)
                }
                view.findViewById<TextView>(R.id.mDifficultyBtn3).run {
                    this.tag = 3
                    this.text = com.bumptech.glide.e.h("高难度", "Hard")
                    this.setOnClickListener(BookFilterClickListener(activity, { updateDifficultyBtnUI }, 6))
                    mDifficultyBtnList.add(this)
                }
                // Mode 3 falls into FilterButtonsUpdater's last branch, which compares Int tags
                // with activity.difficulty. Calling it once now highlights the current choice when
                // the sheet opens.
                updateDifficultyBtnUI = FilterButtonsUpdater(mDifficultyBtnList, activity, 3)
                updateDifficultyBtnUI.invoke()
                // Action 3 of this listener shows the difficulty help text.
                view.findViewById<View>(R.id.mDifficultyHintTv).setOnClickListener(BooksActionClickListener(activity, 3))
                // Length
                val mLengthBtnList = ArrayList<TextView>()
                lateinit var updateLengthBtnUI: () -> Unit
                view.findViewById<TextView>(R.id.mLengthBtn0).run {
                    this.tag = 0
                    this.text = com.bumptech.glide.e.h("全部", "All")
                    // Length actions 7, 8, 9 and 0 set length 0, 1, 2 and 3 in
                    // BookFilterClickListener, which matches the tags 0 to 3 given here.
                    this.setOnClickListener(BookFilterClickListener(activity, { updateLengthBtnUI }, 7))
                    mLengthBtnList.add(this)
                }
                view.findViewById<TextView>(R.id.mLengthBtn1).run {
                    this.tag = 1
                    this.text = com.bumptech.glide.e.h("短篇", "Short")
                    this.setOnClickListener(BookFilterClickListener(activity, { updateLengthBtnUI }, 8))
                    mLengthBtnList.add(this)
                }
                view.findViewById<TextView>(R.id.mLengthBtn2).run {
                    this.tag = 2
                    this.text = com.bumptech.glide.e.h("中篇", "Medium")
                    this.setOnClickListener(BookFilterClickListener(activity, { updateLengthBtnUI }, 9))
                    mLengthBtnList.add(this)
                }
                view.findViewById<TextView>(R.id.mLengthBtn3).run {
                    this.tag = 3
                    this.text = com.bumptech.glide.e.h("长篇", "Long")
                    // Action 0 sets length 3, matching this button's tag 3.
                    this.setOnClickListener(BookFilterClickListener(activity, { updateLengthBtnUI }, 0))
                    mLengthBtnList.add(this)
                }
                // Mode 0 compares the tags with activity.length.
                updateLengthBtnUI = FilterButtonsUpdater(mLengthBtnList, activity, 0)
                updateLengthBtnUI.invoke()
                // Action 1 of this listener shows the length help text.
                view.findViewById<View>(R.id.mLengthHintTv).setOnClickListener(BooksActionClickListener(activity, 1))
                // Language
                val mLanguageBtnList = ArrayList<TextView>()
                lateinit var updateLanguageBtnUI: () -> Unit
                view.findViewById<TextView>(R.id.mLanguageBtn0).run {
                    // Mode 1 of the refresher matches this String tag against activity.language.
                    this.tag = "en"
                    this.text = com.bumptech.glide.e.h("英文书", "English")
                    // aigc/ClickActionListener's case 13, moved here: English books, whose difficulty rows show.
                    this.setOnClickListener {
                        // The language is set before the reload so the reload uses it.
                        activity.language = "en"
                        for (textView in mDifficultyBtnList) {
                            textView.setVisibleIf(true)
                        }
                        // The language row is repainted before the reload. The refresher also
                        // calls activity.updateFilterUi.
                        updateLanguageBtnUI.invoke()
                        activity.reloadBooks()
                    }
                    mLanguageBtnList.add(this)
                }
                view.findViewById<TextView>(R.id.mLanguageBtn1).run {
                    this.tag = "zh"
                    this.text = com.bumptech.glide.e.h("中文书", "Chinese")
                    // The refreshers are handed over as lambdas so they are read at click time,
                    // after their assignment. The same difficulty button list is passed too.
                    this.setOnClickListener(ChineseLanguageClickListener(activity, mDifficultyBtnList, { updateDifficultyBtnUI }, { updateLanguageBtnUI }))
                    mLanguageBtnList.add(this)
                }
                updateLanguageBtnUI = FilterButtonsUpdater(mLanguageBtnList, activity, 1)
                updateLanguageBtnUI.invoke()
                // Audio
                val mAudioBtnList = ArrayList<TextView>()
                lateinit var updateAudioBtnUI: () -> Unit
                view.findViewById<TextView>(R.id.mAudioBtn0).run {
                    // The tag is the text "null", not a Kotlin null. It matches activity.audio,
                    // which action 1 sets to the same text.
                    this.tag = "null"
                    this.text = com.bumptech.glide.e.h("全部", "All")
                    this.setOnClickListener(BookFilterClickListener(activity, { updateAudioBtnUI }, 1))
                    mAudioBtnList.add(this)
                }
                view.findViewById<TextView>(R.id.mAudioBtn1).run {
                    this.tag = "audio_book"
                    this.text = com.bumptech.glide.e.h("有声书", "Audio book")
                    this.setOnClickListener(BookFilterClickListener(activity, { updateAudioBtnUI }, 2))
                    mAudioBtnList.add(this)
                }
                // Mode 2 compares the String tags with activity.audio.
                updateAudioBtnUI = FilterButtonsUpdater(mAudioBtnList, activity, 2)
                updateAudioBtnUI.invoke()
                // The dialog is built only after every listener and initial highlight is in place.
                val newDialog = BottomSheetDialog(activity)
                newDialog.setContentView(view)
                newDialog.window?.run {
                    // This clears the background of the sheet's container, so only the inflated
                    // layout's own background is drawn.
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                }
                ScreenUtils.configBottomSheet(newDialog, true)
                // With a peek height of the full screen height, the collapsed sheet already shows
                // the whole content up to the screen's height.
                newDialog.behavior.peekHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()
                newDialog.show()
                // This fills the holder read by the close button's listener.
                mBottomSheetDialog.element = newDialog
            }
            else -> {
                // The order matters: the callback below treats selections 1 and 2 as ascending and
                // descending.
                val tips = ArrayList<String>().apply {
                    add(activity.getString(R.string.default_text))
                    add(activity.getString(R.string.difficulty_ascend))
                    add(activity.getString(R.string.difficulty_descend))
                }
                DiscoverTagController.showTypeChoose(
                    activity, null,
                    tips, activity.binding.sortTv.text.toString(), null
                ) { sel, label ->
                    // chat/deepseek/PageActionHandler's case 3, moved here.
                    activity.binding.sortTv.text = label
                    // The sort is stored as the text "true", "false" or "default". Any selection
                    // other than 1 or 2, including 0, gives "default", and every path reloads.
                    when (sel) {
                        1 -> { activity.difficultySort = "true"; activity.reloadBooks() }
                        2 -> { activity.difficultySort = "false"; activity.reloadBooks() }
                        else -> { activity.difficultySort = "default"; activity.reloadBooks() }
                    }
                    // This is logged after every choice, whichever option was picked.
                    AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_DIFFICULTY_SORT_CHOOSE)
                }
            }
        }
    }
}
