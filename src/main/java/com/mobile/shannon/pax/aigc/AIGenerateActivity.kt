/*
 * Builds a generation page for one AI writing template as a single RecyclerView of typed rows: a
 * header, input fields, dropdowns, a generate button, an output bar and an empty view.
 * buildAdapter picks the rows by template type, and AIGenerateAdapter draws each row from the
 * layout registered for its type code. initView reads the intent, wires click handlers that
 * AIGenerateClickListener tells apart by an integer code, and installs the list. A separate
 * history adapter shows past results page by page: onGenerateHistoryLoaded uses initialStep to
 * replace or append, and compares pageCounter with the server total to stop loading more. An
 * EventBus subscriber shows the remaining word count.
 */
package com.mobile.shannon.pax.aigc

import android.app.Dialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.databinding.ActivityAiGenerateBinding
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.algo.NlpResult
import com.mobile.shannon.pax.entity.algo.GenerateHistoryResponse
import com.mobile.shannon.pax.media.audioplay.CenterLinearLayoutManager
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.util.LanguageUtils
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as l1_2
import kotlinx.coroutines.launch
import widget.CustomLoadMoreView as SimpleLoadMoreView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIGenerateActivity : PaxBaseActivity() {
    companion object {
        /**
         * Tone choices for the 小红书标题 template. Each pair holds the same text as both label and
         * value, so mapping on second yields the displayed words.
         */
        val xhsToneOptions by lazy { listOf(d_2.k(R.string.professional), d_2.k(R.string.witty), d_2.k(R.string.catty), d_2.k(R.string.marketing), d_2.k(R.string.friendly)).map { Pair(it, it) } }

        /**
         * Tone choices for the 风格润色 template, paired the same way: the label doubles as the value.
         */
        val styleToneOptions by lazy {
            listOf(
                d_2.k(R.string.professional),
                d_2.k(R.string.lively),
                d_2.k(R.string.narrative),
                d_2.k(R.string.rhetoric)
            ).map { Pair(it, it) }
        }

        /**
         * Each pair is a localized label and a fixed key string; the key does not change with the
         * UI language.
         */
        val modelLevels = arrayListOf(
            Pair(d_2.k(R.string.premium), "premium"),
            Pair(d_2.k(R.string.good), "good"),
            Pair(d_2.k(R.string.economy), "economy")
        )

        /**
         * Output length choices, paired as a localized label and a fixed key such as "very_long".
         */
        val lengthOptions = arrayListOf(
            Pair(d_2.k(R.string.short_length), "short"),
            Pair(d_2.k(R.string.medium_length), "medium"),
            Pair(d_2.k(R.string.long_length), "long"),
            Pair(d_2.k(R.string.very_long_length), "very_long")
        )
    }

    /**
     * getPageName returns this value.
     */
    override val pageTitle: String = "AI生成页_AIGenerateActivity"

    /**
     * binding and generateType come from the same AIGenerateViewInflater, told apart only by the
     * integer code. Being lazy, each is created on first access and then cached.
     */
    val binding by lazy { AIGenerateViewInflater(this, 1).invoke() as ActivityAiGenerateBinding }
    val generateType by lazy { AIGenerateViewInflater(this, 2).invoke() as String? }
    /**
     * While 1, the next history page replaces the list. Every loaded page increments it, so later
     * pages append.
     */
    var initialStep = 1

    /**
     * After a page loads, this holds the server's total history count, which pageCounter is
     * compared against. It is -1 before any page arrives.
     */
    var selectedIndex = -1

    /**
     * Set in initView to the same manager instance the list uses.
     */
    @JvmField
    var layoutManager: CenterLinearLayoutManager? = null
    var adapter: AIGenerateAdapter? = null
    /**
     * Filled from the "init_input" extra. Only the 指令生成 template prefills its input with it, and a
     * non-blank value also triggers automatic generation.
     */
    var initInput: String? = null
    @JvmField
    var requestJob: l1_2? = null
    /**
     * Running sum of history entries received. A history holding three texts counts once here,
     * although it adds three rows.
     */
    var pageCounter = 0
    /**
     * onGenerateHistoryLoaded clears this at the end of every page.
     */
    var isLoadingMore = false
    var historyAdapter: GenerateHistoryAdapter? = null

    override fun getViewBinding(): ViewBinding = binding

    override fun initData() {
        // Runs LoadConfigAndUpdateItemCoroutine on the activity's own coroutine scope.
        launch(block = LoadConfigAndUpdateItemCoroutine(this))
    }

    override fun initView() {
        // Must be read before buildAdapter runs below, because the 指令生成 branch copies it into its
        // input row.
        initInput = intent.getStringExtra("init_input")
        // Codes 0 to 4 select the action AIGenerateClickListener performs, so each code belongs to
        // exactly one view.
        binding.mBackBtn.setOnClickListener(AIGenerateClickListener(this, 0))
        // The title text is shown only when the language is Chinese.
        binding.mTitleTv.setVisibleIf(LanguageUtils.isChinese())
        binding.mTitleBar.setOnClickListener(AIGenerateClickListener(this, 1))
        binding.mWordCountLayout.setOnClickListener(AIGenerateClickListener(this, 2))
        binding.mRechargeBtn.setOnClickListener(AIGenerateClickListener(this, 3))

        binding.mListRv.apply {
            setHasFixedSize(true)
            // Inside apply, a bare layoutManager means the RecyclerView's property, so also is
            // needed to store the same instance on the activity.
            layoutManager = CenterLinearLayoutManager(this@AIGenerateActivity).also {
                this@AIGenerateActivity.layoutManager = it
            }
            // buildAdapter also stores the adapter on the activity's adapter field.
            adapter = buildAdapter()
        }

        binding.mNextBtn.setOnClickListener(AIGenerateClickListener(this, 4))
        // A missing or blank initInput skips this. Otherwise autoClickGenerateButton runs on the
        // main dispatcher after the list has been set up.
        initInput?.takeIf { it.isNotBlank() }?.let {
            launch(Dispatchers.Main) { autoClickGenerateButton() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the page returns to the front, not only on first creation.
        launch { refreshAigcController() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAvailableWordCountResponse(event: AvailableWordCountResponse) {
        // ThreadMode.MAIN delivers the event on the main thread, so the TextView can be set
        // directly.
        binding.mAvailableCountTv.text = com.bumptech.glide.e.n(event.availableCount)
    }

    private fun buildAdapter(): AIGenerateAdapter {
        val type = generateType
        // Looks up the template whose template field equals generateType. With no match, both name
        // and desc fall back to "AIGC生成".
        val name = AiWritingTemplates.templates.firstOrNull { (it as AIGCFunction).template == type }?.let { (it as AIGCFunction).name } ?: "AIGC生成"
        val desc = AiWritingTemplates.templates.firstOrNull { (it as AIGCFunction).template == type }?.let { (it as AIGCFunction).desc } ?: "AIGC生成"

        // Each template gets a fixed row order: type 1 header with name and desc, type 2 main
        // input with its character limit, then any template-specific rows, then 4 (generate
        // button), 5 (output bar) and 7 (empty view). The extras are 10 for outlines, 12 for
        // language, 3 for a tone dropdown and 8 for keywords. For example, 超级翻译 yields 1, 2, 12,
        // 4, 5, 7, six rows in all. An unknown type yields an empty list, so no rows show.
        val items = when (type) {
            "短篇" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                add(MultiItemWrapper(2, ConditionData(getString(R.string.input_the_title), getString(R.string.input_short_inspiration_hint), true, inputLimit = 200)))
                add(MultiItemWrapper(4, null))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            "长篇" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                add(MultiItemWrapper(2, ConditionData(getString(R.string.describe_your_topic), getString(R.string.enter_the_topic_or_summary_or_main_idea_here), true, inputLimit = 200)))
                // The outline row starts with an empty list of topic strings.
                add(MultiItemWrapper(10, arrayListOf<String>()))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            "单句扩写" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                add(MultiItemWrapper(2, ConditionData(getString(R.string.input_the_topic_sentence), getString(R.string.enter_the_topic_sentence_or_main_idea_here), true, inputLimit = 200)))
                add(MultiItemWrapper(4, null))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            "指令生成" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                // This is the only template whose input starts filled, with initInput, and its
                // limit is 180 rather than 200.
                add(MultiItemWrapper(2, ConditionData(getString(R.string.requirement_description), getString(R.string.eg_help_me_write_a_300_word_post_reading_review_of_the_little_prince), true, inputLimit = 180, result = initInput)))
                add(MultiItemWrapper(4, null))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            "摘要生成" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                add(MultiItemWrapper(2, ConditionData(getString(R.string.enter_text), getString(R.string.enter_your_text_here), true, inputLimit = 1500)))
                add(MultiItemWrapper(4, null))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            "超级翻译" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                add(MultiItemWrapper(2, ConditionData(getString(R.string.enter_the_original_text), getString(R.string.enter_the_original_text), true, inputLimit = 3000)))
                add(MultiItemWrapper(12, null))
                add(MultiItemWrapper(4, null))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            "降低重复" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                add(MultiItemWrapper(2, ConditionData(getString(R.string.enter_the_original_text), getString(R.string.enter_the_original_text), true, inputLimit = 3000)))
                add(MultiItemWrapper(4, null))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            "风格润色" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                add(MultiItemWrapper(2, ConditionData(getString(R.string.enter_the_original_text), getString(R.string.enter_the_original_text), true, inputLimit = 200)))
                // The tone dropdown is optional, defaults to professional, and offers the label
                // strings as choices.
                add(MultiItemWrapper(3, ConditionData(getString(R.string.tone_of_voice), required = false, choices = styleToneOptions.map { it.second }, defaultChoice = getString(R.string.professional))))
                add(MultiItemWrapper(4, null))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            "小红书标题" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                add(MultiItemWrapper(2, ConditionData(getString(R.string.description_of_notes), getString(R.string.eg_pitaya_is_helpful), true, inputLimit = 80)))
                add(MultiItemWrapper(3, ConditionData(getString(R.string.tone_of_voice), required = false, choices = xhsToneOptions.map { it.second }, defaultChoice = getString(R.string.professional))))
                add(MultiItemWrapper(4, null))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            "小红书笔记" -> CopyOnWriteArrayList<MultiItemWrapper>().apply {
                add(MultiItemWrapper(1, Pair(name, desc)))
                add(MultiItemWrapper(2, ConditionData(getString(R.string.product_name), getString(R.string.pitaya_name_domestic), true, inputLimit = 80)))
                // This is a required keyword row with no inputLimit passed.
                add(MultiItemWrapper(8, ConditionData(getString(R.string.description_of_product), getString(R.string.description_of_product_hint), true)))
                add(MultiItemWrapper(4, null))
                add(MultiItemWrapper(5, null))
                add(MultiItemWrapper(7, null))
            }

            else -> CopyOnWriteArrayList()
        }

        // Resets per-page adapter state: empty keywords, one output, no focused row (-1), and
        // editable.
        return AIGenerateAdapter(items).apply {
            keywords = arrayListOf()
            outputCount = 1
            focusedPosition = -1
            isEditable = true
            // Every type code a MultiItemWrapper carries needs its layout registered here. Codes
            // 6, 9 and 11 are registered although no initial row uses them.
            addItemType(1, R.layout.item_generate_title)
            addItemType(2, R.layout.item_generate_edittext)
            addItemType(3, R.layout.item_generate_dropdown)
            addItemType(4, R.layout.item_generate_generate_button)
            addItemType(5, R.layout.item_generate_output_bar)
            addItemType(6, R.layout.item_generate_result)
            addItemType(7, R.layout.item_generate_empty_view)
            addItemType(8, R.layout.item_generate_keyword)
            addItemType(9, R.layout.item_generate_bottom_btns)
            addItemType(10, R.layout.item_generate_outlines)
            addItemType(11, R.layout.item_generate_language_setting)
            addItemType(12, R.layout.item_generate_language_setting1)
            // The activity's adapter field is set here, before the RecyclerView receives the
            // adapter.
            this@AIGenerateActivity.adapter = this
            activity = this@AIGenerateActivity
            this.generateType = type
            scrollCallback = AIGenerateResultCallback(this@AIGenerateActivity, 0)
        }
    }

    // "load" while histories are fetched, "execute" while a request runs, anything else shows the empty state
    fun updateEmptyView(flag: String?) {
        val isLoadHistories = flag == "load"
        val isExecute = flag == "execute"

        // All three views are looked up inside the history adapter's empty view. If there is no
        // historyAdapter or no empty view, they are all null and nothing changes.
        val titleTv = historyAdapter?.emptyView?.findViewById<TextView>(R.id.mTitleTv)
        val descTv = historyAdapter?.emptyView?.findViewById<TextView>(R.id.mDescriptionTv)
        val progressBar = historyAdapter?.emptyView?.findViewById<ProgressBar>(R.id.mProgressBar)

        when {
            isLoadHistories -> {
                titleTv?.text = getString(R.string.loading)
                descTv?.text = ""
                progressBar?.setVisibleIf(true)
            }

            isExecute -> {
                titleTv?.text = getString(R.string.executing)
                descTv?.text = ""
                progressBar?.setVisibleIf(true)
            }

            else -> {
                titleTv?.text = getString(R.string.no_histories)
                descTv?.text = getString(R.string.no_histories_hint)
                // Only the idle state hides the progress bar. The loading and executing states
                // show it.
                progressBar?.setGoneIf(true)
            }
        }
    }

    override fun getPageName(): String {
        return pageTitle
    }

    override fun onBackPressed() {
        // The first back press scrolls the list to the top. Only a press made while already at the
        // top leaves the page.
        if (binding.mListRv.canScrollVertically(-1)) {
            binding.mListRv.smoothScrollToPosition(0)
        } else {
            super.onBackPressed()
        }
    }

    /** The function list that backToFunctionList shows: every template; a tap opens the generator on it. */
    var currentFunction: AIGCFunction? = null
    var functionAdapter: AIGCTemplateAdapter? = null

    /**
     * Every template is wrapped as an item of type 1, which uses the item_aigc_template layout.
     */
    fun createFunctionAdapter() = AIGCTemplateAdapter(AiWritingTemplates.templates.map { AdapterItem(1, it) }.toMutableList()).apply {
        addItemType(1, R.layout.item_aigc_template)
        setOnItemClickListener { _, _, position ->
            currentFunction = getItem(position)?.data as AIGCFunction
            // Starts a fresh instance carrying the "template" extra and finishes this one, so the
            // old page is not left on the back stack.
            startActivity(Intent(this@AIGenerateActivity, AIGenerateActivity::class.java).putExtra("template", currentFunction?.template))
            finish()
        }
    }

    /** Clears this type's generate history; the sheet closes when the server has done it. */
    fun clearGenerateHistory(dialog: Dialog?) = launch { resolveAndSubmitTemplate(Ref.ObjectRef<Any?>().also { it.element = dialog }) }

    /** A page of the generate history loaded (PaxCallback's case 1, moved here). */
    fun onGenerateHistoryLoaded(p1: GenerateHistoryResponse, extra: CoroutineScope) {
        // The server's total is kept in selectedIndex, which is the end-of-list threshold used
        // below.
        val total = p1.total
        selectedIndex = total
        // Counts histories, not the text rows they expand into. With a total of 25 and pages of
        // 10, pageCounter reaches 10, then 20, then 25, and the third page triggers loadMoreEnd.
        pageCounter += p1.histories?.size ?: 0
        // On the first page, an empty result clears the list.
        if (p1.histories.isNullOrEmpty() && initialStep == 1) {
            historyAdapter?.setNewData(ArrayList())
        }
        val histories: ArrayList<NlpResult> = ArrayList()
        // Each history expands into one NlpResult per text, all sharing its timestamp. A history
        // with null text adds no rows.
        p1.histories?.forEach { history ->
            history.text?.forEach {
                histories.add(NlpResult(it, history.timestamp))
            }
        }
        // The first page replaces the list and later pages append, following initialStep.
        if (initialStep == 1) {
            historyAdapter?.setNewData(histories)
        } else {
            historyAdapter?.addData(histories)
        }
        // The pending load-more is finished first. Once every entry has arrived, further loading
        // is switched off.
        historyAdapter?.loadMoreComplete()
        if (pageCounter >= selectedIndex) {
            historyAdapter?.loadMoreEnd()
        }
        // Incremented after every page, including empty ones, so any later page appends.
        initialStep++
        isLoadingMore = false

        // ResetAfterDelayCoroutine runs on the caller's scope on the main dispatcher.
        extra.launch(Dispatchers.Main, block = ResetAfterDelayCoroutine(this))
    }

    /** The history cleared (PaxCallback's case 2, moved here). */
    fun onGenerateHistoryCleared(extra: Ref.ObjectRef<*>) {
        // Passing null selects the "no histories" state of the empty view.
        updateEmptyView(null)
        (extra.element as Dialog).dismiss()
        SharedPrefsUtils.showToast(getString(R.string.histories_cleared))
    }

    inner class GenerateHistoryAdapter : BaseQuickAdapter<NlpResult, BaseViewHolder>(R.layout.item_generate_history) {
        init {
            // Sets the footer view shown during load-more.
            setLoadMoreView(SimpleLoadMoreView(1))
        }

        override fun convert(holder: BaseViewHolder, item: NlpResult?) {
            // A null item leaves the row unbound.
            item ?: return
            val contentView = holder.getView<TextView>(R.id.mTextTv)
            // A null result_text becomes empty, and surrounding whitespace is trimmed before the
            // color span is measured.
            val content = (item.result_text ?: "").trim()

            val spannableString = SpannableStringBuilder(content).apply {
                // The result color depends on dark mode. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
                // appended mark from taking this color. For example, content "Hi" (2) followed by
                // a mark of length 5 gives spans [0,2) and [2,7).
                setSpan(ForegroundColorSpan(DeviceUtils.run { if (isDarkMode()) ContextCompat.getColor(mContext, R.color.blue_result_color1) else ContextCompat.getColor(mContext, R.color.blue_result_color) }), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val mark = d_2.k(R.string.ai_generated_mark)
                append(mark)
                setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ai_generated_mark_text)), content.length, content.length + mark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            contentView.text = spannableString

            // The time is shown relative to now, in short form, from the entry's timestamp.
            holder.getView<TextView>(R.id.mTimeTv).text = DateTimeUtils.getRelativeTimeShort(item.timestamp)
            // Codes 0 and 1 select the copy and edit actions for this item.
            holder.getView<View>(R.id.mCopyBtn).setOnClickListener(HistoryItemClickListener(this@AIGenerateActivity, item, 0))
            holder.getView<View>(R.id.mEditBtn).setOnClickListener(HistoryItemClickListener(this@AIGenerateActivity, item, 1))
        }
    }
}
