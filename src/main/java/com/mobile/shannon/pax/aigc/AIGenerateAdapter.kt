/*
 * Builds the AI-generation screen as a single RecyclerView list of MultiItemWrapper rows whose
 * integer itemType picks the layout: header, text and choice inputs, keyword tags, outline groups,
 * language pickers, the output-count and generate row, results, and a footer. Input rows write
 * what the user enters back into their ConditionData objects, and getOptionValue and
 * validateInputs later read those objects from data. generate picks a coroutine by generateType
 * and launches it on activity, and showResults splices the returned texts in as type 6 rows
 * followed by a type 9 footer. The shared flags isGenerating, isLoading, isEditable and
 * isOutlineLocked, together with focusedPosition, block actions while work runs and change how
 * rows bind, so most state changes are followed by notifyItemChanged or notifyDataSetChanged. For
 * outlines, enterOutline needs validateInputs to pass, and startOutlineGenerating sets isLoading
 * until onOutlinesLoaded appends the new groups to the type 10 row.
 */
package com.mobile.shannon.pax.aigc

import kotlin.jvm.internal.Ref
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.pitaya.appdomestic.ReadResponseHandler
import com.mobile.shannon.pax.PaxApplication as AppContextHolder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.mobile.shannon.pax.entity.algo.ArticleOutlineResponse
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxConstants
import com.mobile.shannon.pax.R
import com.blankj.utilcode.util.ClipboardUtils
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.CustomHeightBottomSheetDialog
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.ReportNavigator
import prefs.PrefsHolder as PrefsStore
import ui.extensions.TextWatcherBuilder
import ui.extensions.configureEditText
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * Each wrapper's itemType selects its row layout, and convert binds the rows by the same numbers
 * (1 to 12).
 */
class AIGenerateAdapter(data: List<MultiItemWrapper>) : BaseMultiItemQuickAdapter<MultiItemWrapper, BaseViewHolder>(data) {
    /**
     * Compared against fixed strings in generate, in convert's type 4 row and in the type 11 and
     * 12 language prefs, so it picks both the generation routine and how some rows look.
     */
    var generateType: String? = null
    /**
     * Used as the coroutine scope for every launch in this adapter; when it is null, generate and
     * regenerate start no work.
     */
    var activity: AIGenerateActivity? = null

    /**
     * Holds the keywords shown as tags in the type 8 row. addKeywordsFromInput appends to it,
     * tapping a tag removes from it, and validateInputs checks it instead of the row's result.
     */
    var keywords: ArrayList<String> = arrayListOf()
    /**
     * Shown in the type 4 row and set by onOutputCountEntered, which stores 1 when the entry is
     * not a number.
     */
    var outputCount: Int = 0
    /**
     * Adapter index of the row marked as missing required input (red stroke plus a required
     * label); validateInputs sets it, and typing non-blank text into a type 2 row sets it to -1.
     */
    var focusedPosition: Int = 0

    /**
     * Called with an adapter index to scroll to; showResults and validateInputs call it, and both
     * skip the call when it is null.
     */
    var scrollCallback: AIGenerateResultCallback? = null

    /**
     * Set while a generation runs; generate and regenerate return early while it is true, and
     * backToFunctionList refuses to leave.
     */
    var isGenerating: Boolean = false
    /**
     * Set by startOutlineGenerating and cleared by onOutlinesLoaded; while it is true,
     * enterOutline and backToFunctionList do nothing.
     */
    var isLoading: Boolean = false
    /**
     * When false, type 2 text rows bind read-only; enterOutline sets it to false before it rebinds
     * the input row.
     */
    var isEditable: Boolean = false
    /**
     * When true, outline groups that are not selected are hidden, and so are the select, copy,
     * title and more-outline controls.
     */
    var isOutlineLocked: Boolean = false

    /**
     * The generate button from the last bound type 4 row; it is reassigned on every bind of that
     * row.
     */
    var generateBtn: View? = null

    /**
     * Job of the button-status coroutine started by generate; it is null when no activity was set.
     */
    var generateJob: Job? = null

    companion object {
        /** An option row tapped (aigc/ClickActionListener's case 1): its choices show, the pick is kept. */
        @JvmStatic
        fun showKeywordPicker(thiz: AIGenerateAdapter, option: AIGenerateOption, holder: BaseViewHolder) = thiz.showConditionPicker(option, holder)

        /** A condition row's hint tapped (snackbar/a_2's case 2): its dialog shows. */
        @JvmStatic
        fun onConditionClick(thiz: AIGenerateAdapter, item: ConditionData) = thiz.showItemDialog(thiz, item)

        /** A dialog's close tapped (snackbar/a_2's case 3): the dialog held in dialogRef closes. */
        @JvmStatic
        fun onDialogRefClick(dialogRef: Ref.ObjectRef<*>, thiz: AIGenerateAdapter) = (dialogRef.element as? android.app.Dialog)?.dismiss()

        /** The outline's generate button (ReadResponseHandler's case 1): the row shows it is loading and generating starts. */
        @JvmStatic
        fun showLoadingState(thiz: AIGenerateAdapter, holder: BaseViewHolder, moreOutlineBtn: View) = thiz.startOutlineGenerating(holder, moreOutlineBtn)

        /**
         * Puts the generated texts into the list, followed by the result footer, and scrolls to the
         * first result on a first generation or to the footer otherwise.
         */
        @JvmStatic
        fun showResults(thiz: AIGenerateAdapter, list: List<String>?, isFirst: Boolean) {
            // A null or empty list changes nothing, so the old results and footer stay.
            if (!list.isNullOrEmpty()) {
                // Example: data [..., 6 "a", 9 footer] with isFirst false and list ["b"] becomes
                // [..., "a", "b", footer]. With isFirst true, "a" is removed as well, so only the
                // new texts remain.
                thiz.data.removeAll { it.itemType == 9 || (isFirst && it.itemType == 6) }
                for (text in list) {
                    thiz.data.add(MultiItemWrapper(6, text))
                }
                // The footer is added after the texts, so it stays the last row after every
                // update.
                thiz.data.add(MultiItemWrapper(9, null))
                thiz.notifyDataSetChanged()
                val callback = thiz.scrollCallback
                if (callback != null) {
                    // On a first generation this scrolls to the first result row; otherwise it
                    // scrolls to the new footer, just below the appended texts.
                    callback.invoke(thiz.data.indexOfFirst { if (isFirst) it.itemType == 6 else it.itemType == 9 })
                }
            }
        }

        /**
         * Returns the trimmed value entered for the condition whose title equals key, or null when
         * no row has that title or its result is null.
         */
        @JvmStatic
        fun getOptionValue(thiz: AIGenerateAdapter, key: String): String? {
            val itemGetter: (String) -> ConditionData? = { title ->
                var item: ConditionData? = null
                for (instance in thiz.data) {
                    // Rows of types 11 and 12 are skipped. Any other row whose data is not a
                    // ConditionData casts to null and never matches.
                    if (instance.itemType != 11 && instance.itemType != 12) {
                        val temp = instance.data as? ConditionData
                        if (temp?.title == title) {
                            // The loop runs on after a match, so when two rows share a title, the
                            // last one wins.
                            item = temp
                        }
                    }
                }
                item
            }
            // Only the tone-of-voice key gets the default fallback; every other key returns just
            // the entered result.
            if (key == com.bumptech.glide.d_2.k(R.string.tone_of_voice)) {
                val item = itemGetter(com.bumptech.glide.d_2.k(R.string.tone_of_voice))
                // The tone of voice falls back to its default value when nothing was entered.
                return if (item?.result.isNullOrBlank()) {
                    item?.defaultChoice?.trim()
                } else {
                    item?.result?.trim()
                }
            } else {
                // A key with an empty or null result returns null or an empty string here, never
                // the row's defaultChoice.
                return itemGetter(key)?.result?.trim()
            }
        }
    }

    /**
     * Instance form of the companion lookup, for callers that already hold the adapter.
     */
    fun getOptionValue(key: String) = getOptionValue(this, key)

    /**
     * Passes the instance's context, the user-guide URL constant and a guide title to a helper;
     * the type 7 and type 9 rows call this.
     */
    fun openUserGuide(instance: AIGenerateAdapter) {
        com.bumptech.glide.d_2.n(instance.mContext, PaxConstants.AIGC_USER_GUIDE_URL, com.bumptech.glide.d_2.k(R.string.aigc_user_guide))
    }

    /**
     * Opens the report screen with the context and the current generateType.
     */
    fun openFeedback(instance: AIGenerateAdapter) {
        ReportNavigator.openAIGCReport(instance.mContext, instance.generateType)
    }

    /**
     * The confirm action is an empty lambda, so the dialog only shows the item's title and hint; a
     * null title or hint shows as empty text.
     */
    fun showItemDialog(instance: AIGenerateAdapter, item: ConditionData) {
        val context = instance.mContext
        DialogHelper.showTextDialog(context, item.title ?: "", item.hint ?: "", context.getString(R.string.confirm)) {}
    }

    fun showGenerateHistory(instance: AIGenerateAdapter) {
        // Nothing happens unless the context is an AIGenerateActivity, because the history adapter
        // and paging state live on that activity.
        val hostActivity = instance.mContext as? AIGenerateActivity
        if (hostActivity != null) {
            val conditionData = View.inflate(hostActivity, R.layout.dialog_generate_history, null)
            // Declared before the click listeners and assigned only after show, so close and clear
            // read the shown dialog at click time.
            var dialog: CustomHeightBottomSheetDialog? = null

            val closeBtn = conditionData.findViewById<View>(R.id.mCloseBtn)
            closeBtn.setOnClickListener {
                dialog?.dismiss()
            }

            val clearBtn = conditionData.findViewById<View>(R.id.mClearBtn)
            clearBtn.setOnClickListener {
                // The dialog is handed over so the activity can use it once the history is
                // cleared.
                hostActivity.clearGenerateHistory(dialog)
            }

            val mListRv = conditionData.findViewById<RecyclerView>(R.id.mListRv)
            mListRv.layoutManager = LinearLayoutManager(hostActivity)
            // The history adapter is built once and kept on the activity, so reopening the sheet
            // keeps the pages already loaded.
            if (hostActivity.historyAdapter == null) {
                val temp = hostActivity.GenerateHistoryAdapter()
                // Any failure while setting up the empty view or load-more is swallowed; the
                // adapter is still stored and attached.
                runCatching {
                    val emptyView = View.inflate(hostActivity, R.layout.view_empty, null)
                    emptyView.findViewById<View>(R.id.mRootView).setPadding(0, SizeUtils.dp2px(60f), 0, SizeUtils.dp2px(120f))
                    temp.setEmptyView(emptyView)
                    // Each load-more request launches the same loading coroutine on the activity.
                    temp.setOnLoadMoreListener({
                        hostActivity.launch(block = LoadSelectedModelCoroutine(hostActivity))
                    }, conditionData.findViewById<RecyclerView>(R.id.mListRv))
                }
                hostActivity.historyAdapter = temp
            }
            mListRv.adapter = hostActivity.historyAdapter

            // The first page of the history is loaded only once.
            if (hostActivity.selectedIndex == -1 && !hostActivity.isLoadingMore) {
                // The flag is set before the launch so that a second opening during the load does
                // not start another first-page request.
                hostActivity.isLoadingMore = true
                hostActivity.launch {
                    LoadSelectedModelCoroutine(hostActivity).invoke(this)
                }
            }

            val bottomDialog = CustomHeightBottomSheetDialog(hostActivity, R.style.BottomSheetDialogWithEdit)
            bottomDialog.setContentView(conditionData)
            // Clears the background of the material bottom-sheet container so that only the
            // inflated layout's own background shows.
            bottomDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            bottomDialog.show()
            // The dialog is stored only after show, so a tap on close before this point would find
            // it still null.
            dialog = bottomDialog
        }
    }

    fun generate(thiz: BaseViewHolder, isFirst: Boolean) {
        // A second tap while generating is ignored, so only one generation runs at a time.
        if (isGenerating) {
            return
        }
        // Run when the routine ends: it clears the flag and rebinds the row that started the
        // request, which is the type 4 row or the footer.
        val onFinish: () -> Unit = {
            isGenerating = false
            notifyItemChanged(thiz.layoutPosition)
        }
        isGenerating = true
        val owner = activity
        // The status updater runs on the main dispatcher, and its job is kept so that it can be
        // referenced later.
        generateJob = if (owner != null) {
            owner.launch(Dispatchers.Main) {
                generateButtonStatusUpdater()
            }
        } else {
            null
        }
        // A new generation resets the paging of the generate history.
        val hostActivity = mContext as? AIGenerateActivity
        if (hostActivity != null) {
            hostActivity.isLoadingMore = false
            hostActivity.initialStep = 1
            hostActivity.pageCounter = 0
            hostActivity.selectedIndex = -1
            // Clears the history list so that the next showGenerateHistory fetches its first page
            // again, as selectedIndex is back to -1.
            hostActivity.historyAdapter?.setNewData(emptyList())
        }
        // Each fixed generate type string maps to its own suspend routine; all of them get the
        // same onFinish and isFirst.
        when (generateType) {
            "\u77ed\u7bc7" -> {
                activity?.let { scope ->
                    scope.launch { aiGenerateTitleCoroutine(onFinish, isFirst) }
                }
            }
            "\u5355\u53e5\u6269\u5199" -> {
                activity?.let { scope ->
                    scope.launch { aiGenerateTopicCoroutine(onFinish, isFirst) }
                }
            }
            "\u6307\u4ee4\u751f\u6210" -> {
                activity?.let { scope ->
                    scope.launch { requirementDescriptionSubmit(onFinish, isFirst) }
                }
            }
            "\u6458\u8981\u751f\u6210" -> {
                activity?.let { scope ->
                    scope.launch { aiGenerateEnterTextCoroutine(onFinish, isFirst) }
                }
            }
            "\u8d85\u7ea7\u7ffb\u8bd1" -> {
                activity?.let { scope ->
                    scope.launch { enterOriginalTextSubmit(onFinish, isFirst) }
                }
            }
            "\u964d\u4f4e\u91cd\u590d" -> {
                activity?.let { scope ->
                    scope.launch { enterOriginalTextSubmitAlt(onFinish, isFirst) }
                }
            }
            "\u98ce\u683c\u6da6\u8272" -> {
                activity?.let { scope ->
                    scope.launch { aiGenerateOriginalTextCoroutine(onFinish, isFirst) }
                }
            }
            "\u5c0f\u7ea2\u4e66\u6807\u9898" -> {
                activity?.let { scope ->
                    scope.launch { generateWithTone(onFinish, isFirst) }
                }
            }
            "\u5c0f\u7ea2\u4e66\u7b14\u8bb0" -> {
                activity?.let { scope ->
                    scope.launch { generateProduct(onFinish, isFirst) }
                }
            }
        }
    }

    /**
     * Starts the keyword-based generation coroutine with the given callbacks; like generate, it
     * does nothing while isGenerating is true.
     */
    fun regenerate(isFirst: Boolean, onResult: (Any?) -> Any?, onFinish: () -> Any?) {
        if (!isGenerating) {
            isGenerating = true
            activity?.let { scope ->
                scope.launch(block = GenerateFromKeywordsCoroutine(this@AIGenerateAdapter, isFirst, onResult, onFinish))
            }
        }
    }

    /**
     * Binds a row by its itemType. A null item or an unknown type binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemWrapper?) {
        when (item?.itemType) {
            // Header row: data is a Pair of title and description, and its button leaves for the
            // function list.
            1 -> {
                (item.data as? Pair<*, *>)?.let { instance ->
                    holder.getView<TextView>(R.id.mTitleTv).text = instance.first as CharSequence?
                    holder.getView<TextView>(R.id.mDescTv).text = instance.second as CharSequence?
                }
                holder.getView<View>(R.id.mClearBtn).setOnClickListener {
                    backToFunctionList()
                }
            }
            // Free-text input row. Its ConditionData holds the title, hint, limit, required flag
            // and the live result.
            2 -> {
                val layoutPosition = holder.layoutPosition
                val titleTv = holder.getView<TextView>(R.id.mTitleTv)
                val requiredTv = holder.getView<TextView>(R.id.mRequiredTv)
                val limitTv = holder.getView<TextView>(R.id.mLimitTv)
                val editText = holder.getView<EditText>(R.id.mEditText)
                (item.data as? ConditionData)?.let { conditionData ->
                    titleTv.text = conditionData.title + (if (!conditionData.required) "" else "*")
                    limitTv.setGoneIf(false)
                    val maxLength = conditionData.inputLimit
                    // Example: a result of "hello" with an inputLimit of 100 shows "5/100"; a null
                    // result shows "0/100".
                    limitTv.text = "${conditionData.result?.length ?: 0}/$maxLength"
                    // The required label and the red stroke appear only on the row that
                    // validateInputs marked.
                    requiredTv.setVisibleIf(focusedPosition == layoutPosition)
                    // Asks the list not to intercept the touch so that a multi-line field can
                    // scroll its own text; returning false keeps normal EditText handling.
                    editText.setOnTouchListener { v, _ ->
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                        false
                    }
                    editText.background = if (focusedPosition == layoutPosition) {
                        ContextCompat.getDrawable(mContext, R.drawable.shape_red_stroke_white_bg_radius_8)
                    } else {
                        ContextCompat.getDrawable(mContext, R.drawable.shape_gray_stroke_white_bg_radius_8)
                    }
                    // Limits under 200 start as a one-line field; larger limits start at three
                    // lines.
                    editText.minLines = if (maxLength < 200) 1 else 3
                    editText.hint = conditionData.hint
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    editText.configureEditText()
                    (editText.getTag(R.id.mEditText) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                    // The old watcher was removed just above, because rows are recycled. Without
                    // that, this setText would fire another row's watcher and overwrite that row's
                    // result.
                    if (!conditionData.result.isNullOrBlank()) {
                        editText.setText(conditionData.result)
                        editText.setSelection(conditionData.result?.length ?: 0)
                    } else {
                        editText.setText("")
                    }
                    // The new watcher writes every edit straight into conditionData.result and
                    // refreshes the counter.
                    val watcherBuilder = TextWatcherBuilder()
                    watcherBuilder.afterTextChanged = { text ->
                        conditionData.result = text?.toString()
                        limitTv.text = "${text?.length ?: 0}/$maxLength"
                        if (focusedPosition == layoutPosition && !text.isNullOrBlank()) {
                            // Once the marked row gets non-blank text, the mark is cleared in
                            // place without a rebind.
                            focusedPosition = -1
                            requiredTv.setVisibleIf(false)
                            editText.background = ContextCompat.getDrawable(mContext, R.drawable.shape_gray_stroke_white_bg_radius_8)
                        }
                    }
                    val textWatcher = createTextWatcher(watcherBuilder)
                    // The watcher is kept in the view's tag so that the next bind of this view can
                    // remove it.
                    editText.setTag(R.id.mEditText, textWatcher)
                    editText.addTextChangedListener(textWatcher)
                    // Read-only mode: the field keeps its text but takes no input.
                    if (!isEditable) {
                        // An inputType of 0 stops the keyboard from editing the field. Focus moves
                        // to the parent, and clearFocus runs again after layout in case focus came
                        // back during the bind.
                        editText.inputType = 0
                        editText.clearFocus()
                        (editText.parent as? ViewGroup)?.requestFocus()
                        editText.post {
                            editText.clearFocus()
                        }
                    }
                }
            }
            // Choice row: shows the chosen result or, when that is blank, the defaultChoice, and
            // opens the choice picker on tap.
            3 -> {
                (item.data as? ConditionData)?.let { instance ->
                    holder.getView<TextView>(R.id.mTitleTv).text = instance.title
                    holder.getView<View>(R.id.mStarTv).setVisibleIf(instance.required)
                    holder.getView<TextView>(R.id.mTextTv).text = if (!instance.result.isNullOrBlank()) instance.result else instance.defaultChoice
                    val hintIv = holder.getView<View>(R.id.mHintIv)
                    // The hint icon is gone when there is no hint to show.
                    hintIv.setGoneIf(instance.hint.isNullOrBlank())
                    hintIv.setOnClickListener {
                        showItemDialog(this, instance)
                    }
                    holder.getView<View>(R.id.mDropDownLayout).setOnClickListener {
                        showConditionPicker(instance, holder)
                    }
                }
            }
            // Output count and generate button row.
            4 -> {
                holder.getView<TextView>(R.id.mNumTv).text = outputCount.toString()
                // The count picker is hidden for the six listed generate types and shown for all
                // others.
                holder.getView<View>(R.id.mOutputNumLayout).setGoneIf(
                    generateType == "\u5355\u53e5\u6269\u5199" || generateType == "\u8d85\u7ea7\u7ffb\u8bd1" ||
                        generateType == "\u6458\u8981\u751f\u6210" || generateType == "\u964d\u4f4e\u91cd\u590d" ||
                        generateType == "\u6307\u4ee4\u751f\u6210" || generateType == "\u77ed\u7bc7"
                )
                // The button label depends on generateType; types not listed get the inspire
                // label.
                holder.getView<TextView>(R.id.mGenerateBtnTv).text = when (generateType) {
                    "\u6458\u8981\u751f\u6210", "\u964d\u4f4e\u91cd\u590d" -> com.bumptech.glide.d_2.k(R.string.confirm)
                    "\u8d85\u7ea7\u7ffb\u8bd1" -> com.bumptech.glide.e.h("\u83b7\u53d6\u7ffb\u8bd1", "Obtain translation")
                    else -> com.bumptech.glide.d_2.k(R.string.inspire)
                }
                holder.getView<View>(R.id.mDropDownLayout).setOnClickListener {
                    showOutputNumPicker(holder)
                }
                // Stored so that code outside convert can reach the current generate button.
                generateBtn = holder.getView<View>(R.id.mGenerateBtn)
                generateBtn!!.setOnClickListener {
                    // A tap here is a first generation, so showResults replaces any earlier
                    // results.
                    generate(holder, true)
                }
            }
            // History row; its hint shows only when at least one result row (type 6) exists.
            5 -> {
                holder.getView<View>(R.id.mHistoryBtn).setOnClickListener {
                    showGenerateHistory(this)
                }
                holder.getView<View>(R.id.mHintTv).setVisibleIf(data.any { it.itemType == 6 })
            }
            // Result row: data is the generated String.
            6 -> {
                (item.data as? String)?.let { instance ->
                    val textView = holder.getView<TextView>(R.id.mTextTv)
                    textView.text = SpannableStringBuilder(instance).apply {
                        val resultColor = if (DeviceUtils.isDarkMode()) {
                            ContextCompat.getColor(mContext, R.color.blue_result_color1)
                        } else {
                            ContextCompat.getColor(mContext, R.color.blue_result_color)
                        }
                        // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The result text gets a colour
                        // that changes with dark mode.
                        setSpan(ForegroundColorSpan(resultColor), 0, instance.length, 0x21)
                        val current = com.bumptech.glide.d_2.k(R.string.ai_generated_mark)
                        append(current)
                        // Example: a 3-character result with a mark of length m gives the result
                        // colour on 0..3 and the mark colour on 3..3+m. Copying uses the plain
                        // result without the mark.
                        setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ai_generated_mark_text)), instance.length, instance.length + current.length, 0x21)
                    }
                    holder.getView<View>(R.id.mCopyBtn).setOnClickListener {
                        ClipboardUtils.copyText(instance)
                    }
                    holder.getView<View>(R.id.mEditBtn).setOnClickListener {
                        // Passes the result text, without the mark, to be saved as a document.
                        editResult(instance)
                    }
                }
            }
            // Guide row; a tap opens the user guide.
            7 -> {
                holder.getView<View>(R.id.mGuideLayout).setOnClickListener {
                    openUserGuide(this)
                }
            }
            // Keyword row: a text field plus tags drawn from the shared keywords list.
            8 -> {
                val count = holder.layoutPosition
                val addKeywordBtn = holder.getView<TagFlowLayout>(R.id.mTagsList)
                val editBtn = holder.getView<View>(R.id.mAddKeywordBtn)
                val editText = holder.getView<EditText>(R.id.mEditText)
                val helper1 = holder.getView<View>(R.id.mAddKeywordLayout)
                val inputState = holder.getView<TextView>(R.id.mRequiredTv)
                (item.data as? ConditionData)?.let { conditionData ->
                    holder.getView<TextView>(R.id.mTitleTv).text = conditionData.title + (if (!conditionData.required) "" else "*")
                    // Marked red only when validateInputs flagged this row because keywords was
                    // empty.
                    helper1.background = if (count == focusedPosition) {
                        ContextCompat.getDrawable(mContext, R.drawable.shape_red_stroke_white_bg_radius_8)
                    } else {
                        ContextCompat.getDrawable(mContext, R.drawable.shape_gray_stroke_white_bg_radius_8)
                    }
                    // Text typed but not yet added shows the press-add hint; an empty field shows
                    // the required message.
                    inputState.text = if (!conditionData.result.isNullOrBlank()) {
                        com.bumptech.glide.d_2.k(R.string.please_click_add_button_to_add_a_keyword)
                    } else {
                        com.bumptech.glide.d_2.k(R.string.this_field_is_required)
                    }
                    inputState.setVisibleIf(focusedPosition == count)
                    // A fresh TagFlowAdapter is built on every bind over the same keywords list,
                    // so the tags always reflect that list.
                    addKeywordBtn.adapter = TagFlowAdapter(keywords, mContext, addKeywordBtn as TagFlowLayout?)
                    // Tapping a tag removes that keyword and redraws the tags; returning true
                    // consumes the tap.
                    addKeywordBtn.setOnTagClickListener { _, position, _ ->
                        keywords.removeAt(position)
                        addKeywordBtn.adapter.notifyDataChanged()
                        true
                    }
                    editText.minLines = 1
                    editText.hint = conditionData.hint
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    editText.configureEditText()
                    (editText.getTag(R.id.mEditText) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                    if (!conditionData.result.isNullOrBlank()) {
                        editText.setText(conditionData.result)
                        editText.setSelection(conditionData.result?.length ?: 0)
                    } else {
                        editText.setText("")
                    }
                    val watcherBuilder = TextWatcherBuilder()
                    watcherBuilder.afterTextChanged = { text ->
                        conditionData.result = text?.toString()
                    }
                    val textWatcher = createTextWatcher(watcherBuilder)
                    editText.setTag(R.id.mEditText, textWatcher)
                    editText.addTextChangedListener(textWatcher)
                    // The enter key adds the typed keywords.
                    editText.setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                            // Enter on key-down acts like a tap on the add button; key-up and
                            // other keys fall through to the field.
                            editBtn.performClick()
                            true
                        } else {
                            false
                        }
                    }
                    // The add button's listener gets the field, tag list, layout, label and
                    // condition, which are the same arguments addKeywordsFromInput takes.
                    editBtn.setOnClickListener(MultiActionClickListener(this@AIGenerateAdapter, editText, addKeywordBtn, helper1, inputState, conditionData))
                }
            }
            // Footer shown after the results.
            9 -> {
                holder.getView<View>(R.id.mCopyAllBtn).setOnClickListener {
                    copyAllResults()
                }
                holder.getView<View>(R.id.mGenMoreBtn).setOnClickListener {
                    // isFirst is false, so showResults keeps the existing results and adds the new
                    // ones below them.
                    generate(holder, false)
                }
                holder.getView<View>(R.id.mGonglueLayout).setOnClickListener {
                    openUserGuide(this)
                }
                val reportBtn = holder.getView<TextView>(R.id.mReportBtn)
                // 8 is Paint.UNDERLINE_TEXT_FLAG, which underlines the report link.
                reportBtn.paint.flags = 8
                reportBtn.text = com.bumptech.glide.e.h("\u6295\u8bc9\u4e3e\u62a5", "Report")
                reportBtn.setOnClickListener {
                    openFeedback(this)
                }
            }
            // Outline row: data is the ArrayList of OutlineEntity groups that onOutlinesLoaded and
            // enterOutline fill.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val outputList = (item.data as? ArrayList<OutlineEntity>) ?: arrayListOf()
                val titleTextView = holder.getView<View>(R.id.mTitleTv)
                val layoutContainer = holder.getView<View>(R.id.mHintTv)
                val buttonContainer = holder.getView<View>(R.id.mEnterOutlineBtn)
                val actionButton = holder.getView<View>(R.id.mGenerateOutlineBtn)
                val buttonContainer1 = holder.getView<View>(R.id.mGenerateMoreOutlineBtn)
                val buttonContainer2 = holder.getView<View>(R.id.mButtonLayout)
                // A group of type "enter", added by enterOutline, means the user chose to write
                // the outline by hand.
                val isFallback = outputList.isNotEmpty() && outputList.any { it.type == "enter" }
                // The enter and generate buttons show only while there are no outline groups.
                buttonContainer2.setVisibleIf(outputList.isEmpty())
                // The title, hint and more button show only for generated groups, and only when
                // the outline is not locked.
                titleTextView.setVisibleIf(outputList.isNotEmpty() && !isFallback && !isOutlineLocked)
                layoutContainer.setVisibleIf(outputList.isNotEmpty() && !isFallback && !isOutlineLocked)
                buttonContainer.setOnClickListener { clicked ->
                    enterOutline(buttonContainer2, outputList, holder, clicked)
                }
                actionButton.setOnClickListener {
                    // The handler gets this adapter, the holder and the more-outline button, and
                    // leads to startOutlineGenerating.
                    ReadResponseHandler(this@AIGenerateAdapter, holder, buttonContainer1, 1).invoke()
                }
                buttonContainer1.setVisibleIf(outputList.isNotEmpty() && !isFallback && !isOutlineLocked)
                // More outlines runs the same generate action, and onOutlinesLoaded appends the
                // new groups to the existing ones.
                buttonContainer1.setOnClickListener {
                    actionButton.callOnClick()
                }
                // Each group keeps its inflated view, so a rebind only refreshes that view. A
                // group without a view gets a new one, which is bound and added to the container
                // once.
                outputList.forEachIndexed { index, article ->
                    val outlineView = article.view
                    if (outlineView == null) {
                        val defaultView = View.inflate(mContext, R.layout.item_article_outline, null)
                        article.view = defaultView
                        bindOutlineItem(defaultView, article, index)
                        holder.getView<ViewGroup>(R.id.mOutlineContainer).addView(defaultView)
                    } else {
                        bindOutlineItem(outlineView, article, index)
                    }
                }
            }
            // Input and output language row; the codes are stored per generateType in PaxPrefs.
            11 -> {
                val options: ArrayList<Pair<String, String>> = arrayListOf(
                    "AUTO" to com.bumptech.glide.d_2.k(R.string.auto1),
                    "en" to com.bumptech.glide.d_2.k(R.string.english2),
                    "zh-cn" to com.bumptech.glide.d_2.k(R.string.chinese2)
                )
                val inputDrawer = holder.getView<View>(R.id.mDropDownLayout0)
                val outputDrawer = holder.getView<View>(R.id.mDropDownLayout1)
                val inputTextView = holder.getView<TextView>(R.id.mLanguageTv0)
                val outputTextView = holder.getView<TextView>(R.id.mLanguageTv1)
                // If the stored code is not among the three options, the label is set to null.
                inputTextView.text = options.firstOrNull { it.first == PaxPrefs.getAigcInputLanguage(generateType) }?.second
                outputTextView.text = options.firstOrNull { it.first == PaxPrefs.getAigcOutputLanguage(generateType) }?.second
                inputDrawer.setOnClickListener {
                    showInputLanguagePicker(options, inputTextView)
                }
                outputDrawer.setOnClickListener {
                    showOutputLanguagePicker(options, outputTextView)
                }
            }
            // Translation direction row with two fixed directions.
            12 -> {
                val options = arrayListOf(
                    "\u4e2d\u82f1" to com.bumptech.glide.e.h(
                        "\ud83c\udde8\ud83c\uddf3 \u4e2d\u6587 -> \ud83c\uddfa\ud83c\uddf8 \u82f1\u8bed",
                        "\ud83c\udde8\ud83c\uddf3 Chinese -> \ud83c\uddfa\ud83c\uddf8 &#160;&#160;English"
                    ),
                    "\u82f1\u4e2d" to com.bumptech.glide.e.h(
                        "\ud83c\uddfa\ud83c\uddf8 \u82f1\u8bed -> \ud83c\udde8\ud83c\uddf3 \u4e2d\u6587",
                        "\ud83c\uddfa\ud83c\uddf8 English -> \ud83c\udde8\ud83c\uddf3 Chinese"
                    )
                )
                val convertDrawer = holder.getView<View>(R.id.mDropDownLayout)
                val convertTextView = holder.getView<TextView>(R.id.mLanguageTv)
                // The stored input language picks the direction: "en" means en to zh-cn, and any
                // other value means zh-cn to en. Both prefs are rewritten so that they always form
                // one of the two pairs.
                if (PaxPrefs.getAigcInputLanguage(generateType) == "en") {
                    convertTextView.text = options[1].second
                    PaxPrefs.setAigcInputLanguage(generateType, "en")
                    PaxPrefs.setAigcOutputLanguage(generateType, "zh-cn")
                } else {
                    convertTextView.text = options[0].second
                    PaxPrefs.setAigcInputLanguage(generateType, "zh-cn")
                    PaxPrefs.setAigcOutputLanguage(generateType, "en")
                }
                // The direction picker writes the same pairs, with index 1 meaning an input of
                // "en".
                convertDrawer.setOnClickListener {
                    showTranslateDirectionPicker(options, convertTextView)
                }
            }
        }
    }

    /**
     * Adapts TextWatcherBuilder to TextWatcher. Only afterTextChanged is forwarded, and the other
     * two callbacks do nothing.
     */
    private fun createTextWatcher(builder: TextWatcherBuilder): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            builder.afterTextChanged?.invoke(s)
        }
    }

    /**
     * Leaves the form only when nothing is loading or generating; otherwise it shows a toast and
     * stays.
     */
    private fun backToFunctionList() {
        if (!isLoading && !isGenerating) {
            val hostActivity = mContext as? AIGenerateActivity
            if (hostActivity != null) {
                hostActivity.currentFunction = null
                hostActivity.binding.mNextBtnTv.text = hostActivity.getString(R.string.next_step)
                hostActivity.binding.mNextBtn.setGoneIf(true)
                hostActivity.binding.mBackBtn.setGoneIf(true)
                // Puts a new function adapter on the activity's list, which replaces this adapter
                // on screen.
                hostActivity.functionAdapter = hostActivity.createFunctionAdapter()
                hostActivity.binding.mListRv.adapter = hostActivity.functionAdapter
            }
            return
        }
        SharedPrefsUtils.showToast(com.bumptech.glide.d_2.k(R.string.data_loading_hint))
    }

    /**
     * The picker's choices come from conditionData.choices (an empty list if null), and the
     * current text marks the present choice.
     */
    private fun showConditionPicker(conditionData: ConditionData, holder: BaseViewHolder) {
        val options = conditionData.choices ?: emptyList()
        val current = holder.getView<TextView>(R.id.mTextTv).text.toString()
        DiscoverTagController.showOptionsDialog(mContext, options.map { it.toString() }, emptyList(), conditionData.title, current, null) { _, selected ->
            onConditionSelected(conditionData, holder, selected)
        }
    }

    fun onConditionSelected(conditionData: ConditionData, holder: BaseViewHolder, selected: String) {
        val enterAStyle = R.string.enter_a_style
        // Any choice other than the enter-a-style entry is stored and shown at once. That entry
        // opens an input dialog instead, and the typed text is stored when the dialog returns.
        if (selected != com.bumptech.glide.d_2.k(enterAStyle)) {
            conditionData.result = selected
            holder.getView<TextView>(R.id.mTextTv).text = selected
        } else {
            DialogHelper.showInputDialog(mContext, com.bumptech.glide.d_2.k(enterAStyle), "", null) { text ->
                conditionData.result = text
                holder.getView<TextView>(R.id.mTextTv).text = text
            }
        }
        val title = conditionData.title
        if (title == com.bumptech.glide.d_2.k(R.string.generate_quality)) {
            // Maps the chosen label to its code through modelLevels. When no label matches,
            // "economy" is used, so the blank check only skips a blank code found in the table.
            val quality = AIGenerateActivity.modelLevels.firstOrNull { it.first == selected }?.second ?: "economy"
            if (!quality.isBlank()) {
                // Point the preference store at the user file before writing.
                if (PrefsStore.spName != "pax_user") {
                    // 0 is Context.MODE_PRIVATE.
                    val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
                    PrefsStore.sharedPreferences = sharedPreferences
                    PrefsStore.editor = PrefsStore.sharedPreferences.edit()
                    PrefsStore.spName = "pax_user"
                }
                // Stored under "article_quality" in the pax_user file.
                SharedPrefsUtils.putPref("article_quality", quality)
            }
        }
        if (title == com.bumptech.glide.d_2.k(R.string.generate_length)) {
            // Same mapping for length through lengthOptions, with "medium" used when no label
            // matches; a blank code ends the method without writing.
            val length = AIGenerateActivity.lengthOptions.firstOrNull { it.first == selected }?.second ?: "medium"
            if (length.isBlank()) {
                return
            }
            if (PrefsStore.spName != "pax_user") {
                val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
                PrefsStore.sharedPreferences = sharedPreferences
                PrefsStore.editor = PrefsStore.sharedPreferences.edit()
                PrefsStore.spName = "pax_user"
            }
            SharedPrefsUtils.putPref("article_length", length)
        }
    }

    /**
     * Offers 1 to 10 outputs with the current count preselected.
     */
    fun showOutputNumPicker(holder: BaseViewHolder) {
        DiscoverTagController.showTypeChoose(
            mContext,
            com.bumptech.glide.d_2.k(R.string.generate_num_hint),
            arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"),
            outputCount.toString()
        ) { _, num -> onOutputCountEntered(num, holder) }
    }

    /** The output count entered (PaxCallback's case 3, moved here). */
    fun onOutputCountEntered(index: String, holder: BaseViewHolder) {
        // Example: "7" gives 7; any entry that fails to parse gives 1.
        outputCount = try {
            Integer.parseInt(index)
        } catch (e: Throwable) {
            1
        }
        holder.getView<TextView>(R.id.mNumTv).text = outputCount.toString()
    }

    private fun editResult(text: String) {
        val hostActivity = mContext as? AIGenerateActivity
        // Blank results are not saved; otherwise a coroutine on the activity saves the text.
        if (hostActivity != null && !text.isBlank()) {
            hostActivity.launch {
                SaveGeneratedDocumentCoroutine(hostActivity, text).invoke(this)
            }
        }
    }

    private fun copyAllResults() {
        val buffer = StringBuffer("")
        for (entry in data) {
            if (entry.itemType == 6) {
                buffer.append(entry.data.toString())
                // Each result is followed by a blank line. Example: results "a" and "b" copy as
                // "a\n\nb\n\n".
                buffer.append("\n\n")
            }
        }
        ClipboardUtils.copyText(buffer.toString())
    }

    /**
     * Turns the typed text into tags and then resets the keyword row's input state.
     */
    fun addKeywordsFromInput(editText: EditText, tagsList: TagFlowLayout, addKeywordLayout: View, requiredTv: TextView, conditionData: ConditionData) {
        val input = editText.text.toString()
        val parts = if (!input.isBlank()) input.split(",", "\uff0c", "\n") else emptyList()
        for (part in parts) {
            val keyword = part.trim()
            // Empty or whitespace-only pieces are skipped; kept pieces are trimmed.
            if (!part.isBlank()) {
                keywords.add(keyword)
            }
        }
        tagsList.adapter.notifyDataChanged()
        editText.setText("")
        addKeywordLayout.background = ContextCompat.getDrawable(mContext, R.drawable.shape_gray_stroke_white_bg_radius_8)
        requiredTv.setGoneIf(true)
        // The typed text is cleared from the result, because the keywords now live in keywords.
        conditionData.result = null
    }

    private fun enterOutline(buttonLayout: View, outlines: ArrayList<OutlineEntity>, holder: BaseViewHolder, clicked: View) {
        // Runs only when no outline is loading and every required field is filled; validateInputs
        // marks the first empty field otherwise.
        if (!isLoading && validateInputs()) {
            isEditable = false
            KeyboardUtils.hideSoftInput(clicked)
            val hostActivity = mContext as? AIGenerateActivity
            if (hostActivity != null) {
                hostActivity.binding.mNextBtn.setVisibleIf(true)
            }
            buttonLayout.setGoneIf(true)
            // Adds one hand-written group with three empty topics; the outline row then binds in
            // entered mode.
            outlines.add(OutlineEntity("enter", true, arrayListOf("", "", "")))
            // Rebinds the first text row, which turns read-only now that isEditable is false, and
            // then this outline row.
            notifyItemChanged(data.indexOfFirst { it.itemType == 2 })
            notifyItemChanged(holder.layoutPosition)
        }
    }

    /**
     * Shows the progress bars, hides the entry buttons, and sets isLoading before launching so
     * that other actions stay blocked until onOutlinesLoaded.
     */
    private fun startOutlineGenerating(holder: BaseViewHolder, moreOutlineBtn: View) {
        val hostActivity = mContext as? AIGenerateActivity
        if (hostActivity != null) {
            hostActivity.binding.mNextBtn.setVisibleIf(true)
        }
        holder.getView<View>(R.id.mProgressBar0).setVisibleIf(true)
        holder.getView<View>(R.id.mProgressBar1).setVisibleIf(true)
        holder.getView<View>(R.id.mButtonLayout).setGoneIf(true)
        moreOutlineBtn.setVisibleIf(true)
        isLoading = true
        // Both callbacks given to the paragraph coroutine are holder actions built with the value
        // 2.
        activity?.launch(block = GenerateFromParagraphsCoroutine(this, HolderClickAction(holder, 2), HolderClickAction(holder, 2)))
    }

    /**
     * Index 1 stores en to zh-cn; any other index stores zh-cn to en.
     */
    private fun showTranslateDirectionPicker(options: ArrayList<Pair<String, String>>, textView: TextView) {
        val title = com.bumptech.glide.d_2.k(R.string.please_select)
        val names = options.map { it.second }
        DiscoverTagController.showTypeChoose(mContext, title, names) { index, text ->
            textView.text = text
            if (index == 1) {
                PaxPrefs.setAigcInputLanguage(generateType, "en")
                PaxPrefs.setAigcOutputLanguage(generateType, "zh-cn")
            } else {
                PaxPrefs.setAigcInputLanguage(generateType, "zh-cn")
                PaxPrefs.setAigcOutputLanguage(generateType, "en")
            }
        }
    }

    private fun showInputLanguagePicker(options: ArrayList<Pair<String, String>>, textView: TextView) {
        val title = com.bumptech.glide.d_2.k(R.string.please_select)
        val names = options.map { it.second }
        val current = options.firstOrNull { it.first == PaxPrefs.getAigcInputLanguage(generateType) }
        DiscoverTagController.showTypeChoose(mContext, title, names, current?.second) { index, text ->
            textView.text = text
            // Stores the code of the chosen entry, such as "AUTO", "en" or "zh-cn", not its label.
            PaxPrefs.setAigcInputLanguage(generateType, options[index].first)
        }
    }

    private fun showOutputLanguagePicker(options: ArrayList<Pair<String, String>>, textView: TextView) {
        val title = com.bumptech.glide.d_2.k(R.string.please_select)
        val names = options.map { it.second }
        val current = options.firstOrNull { it.first == PaxPrefs.getAigcOutputLanguage(generateType) }
        DiscoverTagController.showTypeChoose(mContext, title, names, current?.second) { index, text ->
            textView.text = text
            // Same as the input picker, but for the output language pref.
            PaxPrefs.setAigcOutputLanguage(generateType, options[index].first)
        }
    }

    /**
     * Binds one outline group's view; a null view makes this return at once.
     */
    fun bindOutlineItem(mAddKeywordLayout: View?, article: OutlineEntity, index: Int) {
        mAddKeywordLayout ?: return
        var outlineDataInsert = article.data
        // A group without topics is shown with three empty topic slots.
        if (outlineDataInsert == null) {
            outlineDataInsert = arrayListOf("", "", "")
        }
        val articleTopicEditor = mAddKeywordLayout.findViewById<View>(R.id.mAddBtn)
        val articleTopicList = mAddKeywordLayout.findViewById<RecyclerView>(R.id.mListRv)
        val mRootView: View = mAddKeywordLayout.findViewById(R.id.mOutlineRootView)
        // When the outline is locked, only selected groups stay visible.
        mRootView.setGoneIf(isOutlineLocked && article.isSelected.not())
        var articleTopic: OutlineTopicAdapter? = article.adapter
        val existingAdapter = article.adapter
        // The first bind creates the topic adapter over the group's list, and later binds reuse
        // the stored adapter with new data.
        if (existingAdapter == null) {
            articleTopicList.setHasFixedSize(true)
            articleTopicList.isNestedScrollingEnabled = false
            articleTopicList.layoutManager = LinearLayoutManager(mContext)
            @Suppress("UNCHECKED_CAST")
            val topicAdapter = OutlineTopicAdapter(R.layout.item_outline_topic, outlineDataInsert as MutableList<Any?>)
            articleTopic = topicAdapter
            articleTopicList.adapter = topicAdapter
        } else {
            existingAdapter.setNewData(outlineDataInsert)
        }
        // The add button appends an empty topic to the list's adapter.
        articleTopicEditor.setOnClickListener {
            (articleTopicList.adapter as? OutlineTopicAdapter)?.addData("")
        }

        val articleNumberTextView = mAddKeywordLayout.findViewById<ImageView>(R.id.mSelectedIv)
        val listItemType2 = article.type == "choose"
        articleNumberTextView.setVisibleIf(listItemType2 && !isOutlineLocked)
        // Only groups of type "choose" show the select icon, and only when not locked.
        articleNumberTextView.setImageResource(if (article.isSelected) R.drawable.ic_check_circle_filled else R.drawable.ic_check_circle_empty)
        mAddKeywordLayout.findViewById<View>(R.id.mSelectLayout).setOnClickListener {
            // Toggling flips the flag and the icon in place without a rebind; onOutlinesLoaded
            // reads the flag.
            article.isSelected = !article.isSelected
            articleNumberTextView.setImageResource(if (article.isSelected) R.drawable.ic_check_circle_filled else R.drawable.ic_check_circle_empty)
        }

        val copyButton = mAddKeywordLayout.findViewById<View>(R.id.mCopyBtn)
        val isOutlineItemTypeMatch = article.type == "choose"
        copyButton.setVisibleIf(isOutlineItemTypeMatch && !isOutlineLocked)
        // Copy is shown for "choose" groups when not locked.
        copyButton.setOnClickListener {
            // Copies the non-blank topics as a numbered list.
            val buffer = StringBuffer("")
            (articleTopic as OutlineTopicAdapter).data.forEachIndexed { topicIndex, topic ->
                if (topic != null && !(topic as String).isBlank()) {
                    // Numbers come from list positions, so gaps stay. Example: ["x", "", "y"]
                    // copies "1.x\n\n3.y\n\n".
                    buffer.append("${topicIndex + 1}.$topic")
                    buffer.append("\n\n")
                }
            }
            ClipboardUtils.copyText(buffer.toString())
        }

        // Generated groups are titled with their number (index + 1); the hand-written group gets a
        // starred title.
        mAddKeywordLayout.findViewById<TextView>(R.id.mTitleTv).text = if (article.type == "choose") {
            "${com.bumptech.glide.d_2.k(R.string.outline)} ${index + 1}"
        } else {
            com.bumptech.glide.d_2.k(R.string.outline) + "*"
        }
        // Storing the adapter lets the next bind reuse it instead of building another.
        article.adapter = articleTopic
    }

    /** The long article's outline groups loaded; item type 10 holds the outline list (PaxCallback's case 5, moved here). */
    @Suppress("UNCHECKED_CAST")
    fun onOutlinesLoaded(p1: ArticleOutlineResponse, extra: (() -> Any?)?) {
        // Clears isLoading first so that other actions unblock even when the response holds no
        // groups.
        isLoading = false
        val groups = ArrayList<OutlineEntity>()
        // Checked before the new groups are added, so only groups already shown count.
        val hasSelected =
            data.any { it.itemType == 10 && (it.data as? ArrayList<OutlineEntity>)?.any { item -> item.isSelected } == true }
        // The first new group is preselected only when no group was selected yet. Example: three
        // groups and no earlier selection select group 0.
        p1.outlines_groups?.forEachIndexed { index, list ->
            groups.add(OutlineEntity("choose", !hasSelected && index == 0, list))
        }
        (data.firstOrNull { it.itemType == 10 }?.data as? ArrayList<OutlineEntity>)
            ?.addAll(groups)
        // The groups are appended to the type 10 row's existing list, and everything is rebound.
        notifyDataSetChanged()

        extra?.invoke()
    }

    /**
     * Checks the required fields; marks and scrolls to the first empty one.
     */
    fun validateInputs(): Boolean {
        // Despite its name, true means every required field is filled; false means a field was
        // marked.
        var validationFailed = true
        // The thrown Error ends forEachIndexed at the first empty required row, and runCatching
        // swallows it.
        runCatching {
            data.forEachIndexed { index, item ->
                val generateItem = item.data as? ConditionData
                // Keyword rows are checked against the shared keywords list, not their typed text.
                if (item.itemType == 8) {
                    if (keywords.isEmpty()) {
                        generateItem?.apply {
                            if (required) {
                                validationFailed = false
                                focusedPosition = index
                                notifyItemChanged(index)
                                scrollCallback?.invoke(index)
                                // Example: a required keyword row at index 4 with no keywords sets
                                // focusedPosition to 4, rebinds and scrolls to it, then stops the
                                // loop.
                                throw Error()
                            }
                        }
                    }
                } else {
                    // Rows without ConditionData, or that are not required, never fail the check.
                    val input = generateItem?.result
                    if (input == null || input.isBlank()) {
                        generateItem?.apply {
                            if (required) {
                                validationFailed = false
                                focusedPosition = index
                                notifyItemChanged(index)
                                scrollCallback?.invoke(index)
                                throw Error()
                            }
                        }
                    }
                }
            }
        }
        // Returns true when no required row was empty.
        return validationFailed
    }
}
