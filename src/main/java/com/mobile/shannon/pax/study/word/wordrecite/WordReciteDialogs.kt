/*
 * Holds the bottom-sheet dialogs and helpers for word recitation. It saves and reads the current
 * recite group index for each word table, and shows dialogs to pick a value from a wheel, choose a
 * review mode, edit the words to recite, filter a word list and preview parsed words. Each dialog
 * it shows inflates a layout, wires its listeners, then builds a BottomSheetDialog and stores it
 * in a Ref.ObjectRef, so listeners created before the dialog can still dismiss it. Choices made
 * inside a dialog live in Ref objects that are handed to listener classes, which read and update
 * them on each tap. Before the prefs helpers read or write, they point the shared PrefsHolder at
 * the "pax_biz" file.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.PaxApplication
import cn.forward.androids.views.StringScrollPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.word.WordFilter
import com.mobile.shannon.pax.read.ReviewModeClickListener
import com.mobile.shannon.pax.share.ShareDialogClickListener2
import com.mobile.shannon.pax.study.StudyRecordActivity
import com.mobile.shannon.pax.study.word.wordrecite.card.WordCardHeaderUpdater
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.widget.LeftRightSpaceItemDecoration
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PrefsHolder
import ui.extensions.setGoneIf
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf

/**
 * Declares no fields, so all state comes from the arguments, PrefsHolder and the Ref objects each
 * call creates.
 */
object WordReciteDialogs {

    /**
     * Stores the group index in two places: a coroutine that is started and not awaited, and the
     * local prefs under "<wordTableId>_CURRENT_RECITE_GROUP_INDEX". For example, table 12 and
     * group 3 store 3 under "12_CURRENT_RECITE_GROUP_INDEX".
     */
    fun saveReciteGroupIndex(wordTableId: Int, groupIndex: Int) {
        // The coroutine runs on GlobalScope without being joined, so the local write below happens
        // at once, whatever the coroutine's outcome.
        GlobalScope.launch {
            SaveReciteGroupIndexCoroutine(wordTableId, groupIndex).run()
        }
        // Switch the shared preference store to the "pax_biz" file
        if (PrefsHolder.spName != "pax_biz") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_biz"
        }
        // This key format must match the one read in getSavedReciteGroupIndex, or the saved value
        // is never found.
        SharedPrefsUtils.putPref("${wordTableId}_CURRENT_RECITE_GROUP_INDEX", groupIndex)
    }

    /**
     * Suspends because of the remote config request. It returns -1 when no group was saved locally
     * and the remote value is blank or the request did not succeed.
     */
    suspend fun getSavedReciteGroupIndex(wordTableId: Int): Int {
        if (PrefsHolder.spName != "pax_biz") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_biz"
        }
        // A default of -1 marks "no group saved yet", which callers can tell apart from group 0.
        var index = PrefsHolder.sharedPreferences.getInt("${wordTableId}_CURRENT_RECITE_GROUP_INDEX", -1)

        // The remote value wins over the local one when it is present
        val result = UserSession.requestRemoteConfig("${wordTableId}_CURRENT_RECITE_GROUP_INDEX", null)
        // A non-success result or a blank string leaves the local value in place; the cast assumes
        // that successful data is text.
        if (result is SuccessResult<*> && !(result.data as CharSequence).isBlank()) {
            try {
                // Example: a remote value of "4" returns 4 even when the local prefs hold 2.
                index = (result.data as String).toInt()
            } catch (e: Throwable) {
                // Parsing failed, for example on "abc", so the method falls back to the local
                // value, first checking again that PrefsHolder points at "pax_biz".
                if (PrefsHolder.spName != "pax_biz") {
                    val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
                    PrefsHolder.sharedPreferences = sharedPreferences
                    PrefsHolder.editor = sharedPreferences.edit()
                    PrefsHolder.spName = "pax_biz"
                }
                index = PrefsHolder.sharedPreferences.getInt("${wordTableId}_CURRENT_RECITE_GROUP_INDEX", -1)
            }
        }
        return index
    }

    /** A group is done once each of its words has been recited (learn time set) or mastered. */
    fun isGroupCompletedOutside(words: List<String>) =
        words.all { word -> WordRepository.isWordMastered(word) || WordRepository.getWordLearnTime(word) > 0L }

    /**
     * Shows a wheel picker in a bottom sheet. A null title or desc leaves the layout's defaults,
     * and the desc view is made visible only when desc is given. Confirm handling is delegated to
     * ShareDialogClickListener2, which receives onConfirm, the picker and dialogRef.
     */
    @SuppressLint("InflateParams")
    fun showWheelPickerDialog(
        context: Context,
        title: String?,
        desc: String? = null,
        data: List<String>? = null,
        selectedItem: String?,
        onConfirm: (String) -> Unit
    ) {
        val rootView = View.inflate(context, R.layout.dialog_horizontal_wheel_picker, null)
        // Stays empty until the dialog is built at the end; the cancel lambda reads element only
        // when clicked, so by then it sees the dialog.
        val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()

        if (title != null) {
            rootView.findViewById<TextView>(R.id.mTitleTv).text = title
        }
        if (desc != null) {
            val mDescTv = rootView.findViewById<TextView>(R.id.mDescTv)
            mDescTv.setVisibleIf(true)
            mDescTv.text = desc
        }

        val mWheelPicker = rootView.findViewById<StringScrollPicker>(R.id.mWheelPicker)
        // Without data the picker offers the numbers 1 to 999
        val pickerData: List<String> = if (data.isNullOrEmpty()) {
            val numbers = ArrayList<String>()
            // 1 until 1000 yields 999 entries, "1" through "999"; an empty list also takes this
            // branch.
            for (i in 1 until 1000) {
                numbers.add(i.toString())
            }
            numbers
        } else {
            data
        }
        mWheelPicker.setData(pickerData)

        // The position and colours are set only when selectedItem is one of the entries; otherwise
        // the picker keeps its default position. Example: data ["10","20"] with "20" selects
        // position 1.
        if (selectedItem != null && !selectedItem.isBlank() && pickerData.contains(selectedItem)) {
            mWheelPicker.setSelectedPosition(pickerData.indexOf(selectedItem))
            mWheelPicker.setColor(Color.parseColor("#eb3471"), Color.parseColor("#66bfbfbf"))
            mWheelPicker.invalidate()
        }

        rootView.findViewById<View>(R.id.mCancelBtn).setOnClickListener {
            dialogRef.element?.dismiss()
        }
        // Gets the same dialogRef as cancel, so the confirm path can also reach the dialog after
        // it is created.
        rootView.findViewById<View>(R.id.mConfirmBtn)
            .setOnClickListener(ShareDialogClickListener2(onConfirm, mWheelPicker, dialogRef, 4))

        dialogRef.element = BottomSheetDialog(context, R.style.BottomSheetDialogWithEdit)
            .apply {
                setContentView(rootView)
                window?.run {
                    // Clears the sheet container's background so the inflated layout's own
                    // background and shape show through.
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                        setBackgroundResource(android.R.color.transparent)
                    }
                }
                ScreenUtils.configBottomSheet(this, true)
                show()
            }
    }

    /**
     * Shows the review-mode chooser for a word group. The mode list, the shared selected-mode ref
     * and the start button listener work together: item taps update the ref, and
     * ModeChooseClickListener reads it when start is pressed. The header is filled by one of two
     * binders, depending on the layout.
     */
    @SuppressLint("InflateParams")
    fun showReviewModeDialog(activity: StudyRecordActivity, wordTableId: Int, groupIndex: Int, words: List<String>, isReview: Boolean) {
        // The word book layout is used for a chosen group that holds no unmastered word
        val useWordBookUI = groupIndex >= 0 && words.none { WordRepository.isWordUnmastered(it) }
        val rootView = if (useWordBookUI) {
            View.inflate(activity, R.layout.dialog_word_review_choose_menu1, null)
        } else {
            View.inflate(activity, R.layout.dialog_word_review_choose_menu, null)
        }
        val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
        val mListRv = rootView.findViewById<RecyclerView>(R.id.mListRv)
        val mStartBtn = rootView.findViewById<View>(R.id.mStartBtn)
        val mCloseBtn = rootView.findViewById<View>(R.id.mCloseBtn)

        mCloseBtn.setOnClickListener {
            dialogRef.element?.dismiss()
        }

        // Starts at the key of the first mode from buildReviewModes. The same ref goes to the item
        // click listener and to the start listener, so a tap changes what start uses.
        val mSelectedModeRef = Ref.ObjectRef<String>().apply { element = "卡片" }

        val mListRvItemDecoration = LeftRightSpaceItemDecoration(
            com.blankj.utilcode.util.SizeUtils.dp2px(4f),
            com.blankj.utilcode.util.SizeUtils.dp2px(4f),
            com.blankj.utilcode.util.SizeUtils.dp2px(16f),
            com.blankj.utilcode.util.SizeUtils.dp2px(16f)
        )

        // Tables listed in exampleSentenceWordBooks get the fifth, sentence-based mode.
        val reviewModeList = buildReviewModes(
            StudyDataRepository.exampleSentenceWordBooks.contains(wordTableId)
        )

        // May be null for unknown tables; the standard header then falls back to the generic
        // title, and the word book binder receives null.
        val listInfo = PaxDatabaseHolder.findWordListInfo(wordTableId)

        mListRv.run {
            setHasFixedSize(true)

            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            setLayoutManager(layoutManager)

            addItemDecoration(mListRvItemDecoration)

            val adapter = WordReviewModeAdapter(reviewModeList)
            // buildReviewModes returns 4 or 5 items, which gives 4.72 or 5.2; any count without
            // its own case uses 5.2.
            adapter.widthRatio = when (reviewModeList.size) {
                5 -> 5.2f
                4 -> 4.72f
                3 -> 3.48f
                else -> 5.2f
            }

            adapter.setOnItemClickListener(ReviewModeClickListener(adapter, mSelectedModeRef, 1))

            setAdapter(adapter)
        }

        // The listener reads mSelectedModeRef when it is clicked, not now, so it uses the latest
        // mode the user chose.
        mStartBtn.setOnClickListener(
            ModeChooseClickListener(
                isReview,
                words,
                mSelectedModeRef,
                activity,
                wordTableId,
                groupIndex,
                dialogRef
            )
        )

        if (!useWordBookUI) {
            // Table 0 gets the word book review title. A known list gets its name plus a group
            // suffix, and any other table gets a generic prompt.
            rootView.findViewById<TextView>(R.id.mTitleTv).text = if (wordTableId == 0) {
                com.bumptech.glide.e.h("回顾生词", "Review my word book!")
            } else if (listInfo != null) {
                com.bumptech.glide.e.h("开始学习${listInfo.showName}", "Start learning words of " + listInfo.showName) +
                if (groupIndex >= 0) {
                    // Groups are shown 1-based, so groupIndex 0 is displayed as group 1.
                    com.bumptech.glide.e.h("第${groupIndex + 1}组", " Group " + (groupIndex + 1))
                } else ""
            } else {
                com.bumptech.glide.e.h("开始学习所选单词吧！", "Start learning these words")
            }

            // The same updater fills the header once below and is also given to the detail button
            // listener.
            val cardUpdater = WordCardHeaderUpdater(rootView, words, isReview)

            val mCheckDetailBtn = rootView.findViewById<View>(R.id.mCheckDetailBtn)
            // With no chosen group (groupIndex < 0) the detail button is removed from the layout.
            mCheckDetailBtn.setGoneIf(groupIndex < 0)
            mCheckDetailBtn.setOnClickListener(ShareDialogClickListener2(activity, words, cardUpdater, 6))

            cardUpdater.invoke()
        } else {
            // Invoked once right away and also handed to the detail listener, mirroring the
            // standard branch.
            val onUpdateWordStars = WordBookCardBinder(rootView, listInfo, wordTableId, groupIndex, words)

            val mCheckDetailBtn = rootView.findViewById<View>(R.id.mCheckDetailBtn)
            mCheckDetailBtn.setGoneIf(groupIndex < 0)
            mCheckDetailBtn.setOnClickListener(ShareDialogClickListener2(activity, words, onUpdateWordStars, 7))

            onUpdateWordStars()
        }

        dialogRef.element = BottomSheetDialog(activity, R.style.BottomSheetDialogWithEdit)
            .apply {
                setContentView(rootView)
                window?.run {
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                        setBackgroundResource(android.R.color.transparent)
                    }
                }
                // A peek height equal to the screen height makes the sheet open at full height
                // instead of partly collapsed.
                behavior.peekHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()
                show()
            }
    }

    /**
     * Builds four base modes. When the flag is set, a fifth mode is inserted at index 3, so the
     * fourth base mode moves to index 4 and stays last. Example: true gives 5 items, false gives
     * 4.
     */
    fun buildReviewModes(isWordBookOpen: Boolean): ArrayList<ReviewModeItem> {
        val modes = arrayListOf(
            ReviewModeItem(
                false, "卡片",
                R.drawable.ic_word_review_card, com.bumptech.glide.e.h("卡片", "Card"),
                R.drawable.ic_word_review_card_dark
            ),
            ReviewModeItem(
                true, "拼写",
                R.drawable.ic_word_review_spell, com.bumptech.glide.e.h("拼写", "Spell"),
                R.drawable.ic_word_review_spell_dark
            ),
            ReviewModeItem(
                true, "填空",
                R.drawable.ic_word_review_cloze, com.bumptech.glide.e.h("选词填空", "Cloze"),
                R.drawable.ic_word_review_cloze_dark
            ),
            ReviewModeItem(
                true, "英英",
                R.drawable.ic_word_review_en_to_en, com.bumptech.glide.e.h("全英词意", "Choices"),
                R.drawable.ic_word_review_en_to_en_dark
            )
        )

        if (isWordBookOpen) {
            modes.add(
                3,
                ReviewModeItem(
                    true, "句中译词",
                    R.drawable.ic_word_review_translate_in_sentence, com.bumptech.glide.e.h("词意选择", "Translations"),
                    R.drawable.ic_word_review_translate_in_sentence_dark
                )
            )
        }

        return modes
    }

    /**
     * Shows the recite word list as tags, with a header kept in step by ReviewHeaderUpdater. The
     * updater runs once on open and again each time the tag adapter reports a change, followed by
     * the caller's onRefreshWordList.
     */
    @SuppressLint("InflateParams")
    fun showChooseReciteDialog(
        activity: Context,
        allWords: List<String>,
        isReview: Boolean,
        onRefreshWordList: () -> Unit,
        hideWithAnimation: (Boolean) -> Any?
    ) {
        val rootView = View.inflate(activity, R.layout.dialog_word_choose_recite, null)
        val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
        // Starts at 0 and is shared with the header updater; no other code here touches it.
        val counterRef = Ref.IntRef()
        val updateTitle = ReviewHeaderUpdater(
            counterRef,
            allWords,
            rootView,
            activity,
            isReview,
            hideWithAnimation,
            dialogRef
        )

        // Fills the header before the dialog exists, while dialogRef is still empty.
        updateTitle.invoke()

        rootView.findViewById<View>(R.id.mCloseBtn).setOnClickListener {
            dialogRef.element?.dismiss()
        }

        val mWordListTagFlowLayout = rootView.findViewById<TagFlowLayout>(R.id.mWordListTagFlowLayout)
        val wordTagAdapter = WordTagAdapter(allWords, activity, mWordListTagFlowLayout).apply {
            // Runs on each change to the tags; the header is refreshed first, then the caller's
            // list.
            onChanged = {
                updateTitle.invoke()
                onRefreshWordList()
            }
        }
        mWordListTagFlowLayout.setAdapter(wordTagAdapter)

        // Unlike the wheel picker and review-mode dialogs, this sheet is built with the default
        // theme.
        dialogRef.element = BottomSheetDialog(activity)
            .apply {
                setContentView(rootView)
                window?.run {
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                        setBackgroundResource(android.R.color.transparent)
                    }
                }
                ScreenUtils.configBottomSheet(this, true)
                show()
            }
    }

    /**
     * Shows filter rows built from filterList. Each tag click goes through FilterTagClickListener,
     * which updates the shared filter refs and calls refreshInfo, and refreshInfo recomputes
     * filteredWords and the header and start button. Closing the sheet for any reason calls
     * onItemDeselectedListener.
     */
    @SuppressLint("InflateParams")
    fun showWordFilterDialog(
        activity: StudyRecordActivity,
        selectedWordList: MutableList<String>,
        filterList: ArrayList<WordFilter>,
        currentFiltersMap: HashMap<String, String>,
        onItemSelectedListener: (ArrayList<String>) -> Unit,
        onItemDeselectedListener  : () -> Unit
    ) {
        // An empty selection shows no dialog, so onItemDeselectedListener is not called either.
        if (selectedWordList.isEmpty()) {
            return
        }
        val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
        // The map keys "mastered", "add_time", "learn_time" and "num" must match the filterItem.id
        // values handled in the when below; a missing key starts at "all".
        val filterIsMastered = Ref.ObjectRef<String?>().apply {
            element = currentFiltersMap["mastered"] ?: "all"
        }
        val filterAddTime = Ref.ObjectRef<String?>().apply {
            element = currentFiltersMap["add_time"] ?: "all"
        }
        val filterLearningFrequency = Ref.ObjectRef<String?>().apply {
            element = currentFiltersMap["learn_time"] ?: "all"
        }
        val filterReciteQuantity = Ref.ObjectRef<String?>().apply {
            element = currentFiltersMap["num"] ?: "all"
        }
        // Starts false and is passed both to the click listeners and to the filter task.
        val exceptFilters = Ref.BooleanRef()
        val rootView = View.inflate(activity, R.layout.dialog_word_learn_filter, null)

        rootView.findViewById<View>(R.id.mCloseBtn)
            .setOnClickListener {
                dialogRef.element?.dismiss()
            }

        val mFilterRootView = rootView.findViewById<LinearLayoutCompat>(R.id.mFilterRootView)
        val mTitleTv = rootView.findViewById<TextView>(R.id.mTitleTv)
        val mDescTv = rootView.findViewById<TextView>(R.id.mDescTv)
        val mStartBtn = rootView.findViewById<CardView>(R.id.mStartBtn)
        // These two are filled while the "num" row is built, so the task can reach the "all" and
        // "random_50" tags; they stay null if that row lacks them.
        val choiceAll = Ref.ObjectRef<TextView?>()
        val choice50 = Ref.ObjectRef<TextView?>()
        // Filled by refreshInfo and shared with it, so its contents follow the latest filters.
        val filteredWords = ArrayList<String>()

        val refreshInfo = WordListFilterTask(
            filteredWords,
            filterIsMastered,
            selectedWordList,
            filterAddTime,
            filterLearningFrequency,
            exceptFilters,
            filterReciteQuantity,
            choice50,
            choiceAll,
            mTitleTv,
            mDescTv,
            mStartBtn,
            activity,
            onItemSelectedListener,
                dialogRef
        )

        // Inflates one container per filter group and fills its child views with that group's
        // filters.
        filterList.forEach { filterItem ->
            val mFilterContainerView = View.inflate(activity, R.layout.view_word_filter_container, null)
            val mFilterContainer = mFilterContainerView as? ViewGroup

            // All slots are hidden first, and only those with a filter are shown again; a group
            // with fewer filters than slots leaves the rest hidden.
            mFilterContainer?.children?.forEach {
                it.setInvisibleIf(true)
            }

            filterItem.filters.forEachIndexed { i, filter ->
                val tv = (mFilterContainer?.getChildAt(i) as? TextView)

                // A filter with no matching child view, for example the fifth filter in a
                // four-slot container, is skipped.
                if (tv == null) {
                    return@forEachIndexed
                }

                if (filterItem.id == "num") {
                    if (filter == "all") {
                        choiceAll.element = tv
                    } else if (filter == "random_50") {
                        choice50.element = tv
                    }
                }

                tv.setVisibleIf(true)
                // The tag keeps the raw filter value, while the text below shows its display name.
                tv.tag = filter
                // Tag text is 12sp when LanguageUtils.isChinese() is true, otherwise 9sp.
                tv.textSize = if (LanguageUtils.isChinese()) 12f else 9f
                tv.setTextColor(com.bumptech.glide.d_2.h(activity, R.attr.colorAccent))
                // showNames is indexed in step with filters, so it needs at least as many entries.
                tv.text = filterItem.showNames[i]

                // Ids outside the four known ones have no stored choice.
                val selectedFilter = when (filterItem.id) {
                    "mastered" -> filterIsMastered.element
                    "add_time" -> filterAddTime.element
                    "learn_time" -> filterLearningFrequency.element
                    "num" -> filterReciteQuantity.element
                    else -> ""
                }

                // Example: with no "mastered" entry in currentFiltersMap, that row's "all" tag is
                // drawn as selected and the others as disabled.
                tv.setBackgroundResource(
                    if (filter == selectedFilter) R.drawable.shape_yellow_btn_nor
                    else R.drawable.shape_yellow_btn_disabled
                )

                // Each tag gets its own listener that holds its group, its value, its TextView and
                // every shared filter ref, plus refreshInfo.
                tv.setOnClickListener(
                    FilterTagClickListener(
                        filterItem,
                        filterIsMastered,
                        filter,
                        filterAddTime,
                        filterLearningFrequency,
                        exceptFilters,
                        filterReciteQuantity,
                        tv,
                        refreshInfo
                    )
                )
            }

            mFilterRootView.addView(mFilterContainerView)
            // Runs once after each row is added, so it runs filterList.size times; with an empty
            // filterList it never runs before the sheet opens.
            refreshInfo.invoke()
        }

        dialogRef.element = BottomSheetDialog(activity)
            .apply {
                // Fires on every dismissal, whether from the close button or any other way the
                // sheet closes.
                setOnDismissListener(
                    { onItemDeselectedListener() }
                )
                setContentView(rootView)
                window?.run {
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                        setBackgroundResource(android.R.color.transparent)
                    }
                }
                ScreenUtils.configBottomSheet(this, true)
                show()
            }
    }

    /**
     * Shows the parsed words as one spaced line under a title with the word count.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    fun showWordParsePreviewDialog(activity: Context, set: MutableSet<String>?) {
        // A null or empty set shows nothing.
        if (set.isNullOrEmpty()) return

        val rootView = View.inflate(activity, R.layout.dialog_word_parse_preview, null)
        val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()

        rootView.findViewById<View>(R.id.mCloseBtn)
            .setOnClickListener {
                dialogRef.element?.dismiss()
            }

        // Example: a set of 3 words gives "<preview label>: 3<words label>".
        rootView.findViewById<TextView>(R.id.mTitleTv)
            .text = "${activity.getString(R.string.words_preview)}: ${set.size}${activity.getString(R.string.words)}"

        val mWordTv = rootView.findViewById<TextView>(R.id.mWordTv)
        val sb = StringBuffer("")

        // Each word is followed by three spaces, so the text ends with trailing spaces; the order
        // follows the set's iteration order.
        set.forEach {
            sb.append("$it   ")
        }

        mWordTv.text = sb.toString()

        dialogRef.element = BottomSheetDialog(activity)
            .apply {
                setContentView(rootView)
                window?.run {
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                        setBackgroundResource(android.R.color.transparent)
                    }
                }
                ScreenUtils.configBottomSheet(this, true)
                show()
            }
    }
}
