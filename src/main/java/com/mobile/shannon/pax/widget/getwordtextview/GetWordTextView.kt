/*
 * Shows a passage as a SpannableString of tappable word segments with layered decorations: search
 * hits, read marks, cloze blanks, correction diffs, category underlines and a selection. setText
 * stores the raw text and calls refreshSpans. refreshSpans rebuilds spannableText from that text
 * on every call, using server word segments when present and local segmentation otherwise (Jieba
 * for Chinese, splitWords for the rest). It then hands the result to the base TextView. Segment
 * positions are kept in whole-text coordinates and converted by subtracting globalPageStart. Most
 * setters only store state, so a later refreshSpans or setText is needed before changes show. Word
 * and bookmark taps reach their listeners through coroutines on the main dispatcher.
 */
package com.mobile.shannon.pax.widget.getwordtextview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.d_2
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.read.ReadMarkClause
import com.mobile.shannon.pax.entity.read.WordCategoryLabels
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.util.ColorUtils
import com.mobile.shannon.pax.util.StringUtils
import jackmego.com.jieba_android.JiebaSegmenter
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import spans.CenterImageSpan

class GetWordTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Static helpers that read and change the view's private state directly. Callers must hand in
     * the same view whose spannableText they mean to decorate.
     */
    companion object {

        /**
         * 长按时给 [start, end) 加上背景色和主文字色
         */
        @JvmStatic
        fun setLongPressSpan(view: GetWordTextView, start: Int, end: Int) {
            // The range is checked before use: with length 10, (3, 7) and (10, 10) pass, while
            // (-1, 4) or (5, 11) do nothing. The two span objects are single instances, so setting
            // them again moves the old long-press highlight instead of adding a second one.
            val spannable = view.spannableText
            if (spannable != null && start >= 0 && end <= spannable.length && start <= end) {
                view.spannableText?.setSpan(view.longPressBackGroundSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.spannableText?.setSpan(view.mainTextColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Calls super_setText rather than setText, so refreshSpans is not run. Running it
                // would rebuild spannableText from the raw text and drop the long-press spans set
                // just above.
                view.super_setText(view.spannableText, view.bufferType)
            }
        }

        @JvmStatic
        fun updateSelectedSpan(view: GetWordTextView, textView: TextView) {
            // The indices come from the passed TextView's selectionStart and selectionEnd and are
            // applied to this view's spannableText.
            view.setSelectedSpan(textView)
        }

        /**
         * 挖空阅读：找出 __xxx__ 形式的空格并着色
         */
        @JvmStatic
        fun buildBankedClozeSegments(view: GetWordTextView): List<SentenceSegment> {
            // Works only when setBankedCloze(true) was called and the text is not blank; otherwise
            // it returns an empty list. Matches are found in spannableText, so the segment
            // positions are page-local.
            val color = Color.parseColor("#eb3471")
            if (view.bankedCloze) {
                val spannable = view.spannableText
                if (spannable != null && !spannable.isBlank()) {
                    val segments = ArrayList<SentenceSegment>()
                    val matcher = view.clozePattern.matcher(view.spannableText)
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        val span = ForegroundColorSpan(color)
                        // The cloze colour spans go into searchSpans, so clearSearchStrings also
                        // removes them.
                        view.searchSpans.add(span)
                        view.spannableText!!.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        segments.add(SentenceSegment(start, end, view.spannableText?.subSequence(start, end)?.toString(), "BANKED_CLOZE"))
                    }
                    return segments
                }
            }
            return emptyList()
        }

        /**
         * 阅读标记（想法、书签、高亮）的 span 及其 segments
         */
        @JvmStatic
        fun buildReadMarkSegments(view: GetWordTextView): List<SentenceSegment> {
            Color.parseColor("#aa29B6F6")
            // Clause indices are whole-text positions. For example, with globalPageStart 1000,
            // text length 500 and a clause from 990 to 1020, the mark is drawn on 0..20. Only the
            // user's own thought or question and highlight marks produce segments, and those
            // segments keep whole-text positions.
            val clauses = view.readMarkClauses
            if (clauses.isNotEmpty()) {
                val spannable = view.spannableText
                if (spannable != null && !spannable.isBlank()) {
                    val segments = ArrayList<SentenceSegment>()
                    for (clause in clauses) {
                        if (clause.startIndex < clause.endIndex) {
                            var start = clause.startIndex - view.globalPageStart
                            var end = clause.endIndex - view.globalPageStart
                            // Both ends are clamped to the text, and a clause that falls wholly
                            // outside this view ends with start >= end and is skipped.
                            if (start < 0) start = 0
                            if (end > view.spannableText!!.length) end = view.spannableText!!.length
                            if (start < end) {
                                val spans = view.readMarkSpans
                                if (clause.containsMyThoughtOrQuestion()) {
                                    val span = BackgroundColorSpan(Color.parseColor("#33FF9800"))
                                    spans.add(span)
                                    view.spannableText!!.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    segments.add(SentenceSegment(clause.startIndex, clause.endIndex, type = "READ_MARK"))
                                }
                                // Other users' thoughts or questions are drawn only as a thin
                                // underline, and only when ReadAppearanceConfig.hideThought is
                                // off. They produce no segment, so they get no tap target from
                                // this method.
                                if (clause.containsOtherThoughtOrQuestion() && !ReadAppearanceConfig.hideThought) {
                                    val span = ColoredUnderlineSpan(Color.parseColor("#4abfbfbf"), 5.0f)
                                    spans.add(span)
                                    view.spannableText!!.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                if (clause.containsBookMark() && view.showBookMarkIcon) {
                                    val length = view.spannableText!!.length
                                    val next = end + 1
                                    // 书签图标放在标记末尾的空格上，没有空格时放在最后一个字符上（跳过换行）
                                    var range = if (length > next && view.spannableText!![end] == ' ') {
                                        Pair(end, next)
                                    } else {
                                        val content = view.spannableText.toString()
                                        val previous = end - 1
                                        if (content.substring(previous, end) == "\n") Pair(end - 2, previous) else Pair(previous, end)
                                    }
                                    // A negative start can only come from the newline case with
                                    // end 1, for example a text beginning "\n". The icon then
                                    // moves to (0, 1).
                                    if (range.first < 0) range = Pair(0, 1)
                                    val drawable = ContextCompat.getDrawable(PaxApplication.sApplication, R.drawable.ic_book_mark_pink)!!
                                    // An ImageSpan draws its drawable within the drawable's
                                    // bounds, so the intrinsic size is set here before wrapping
                                    // it.
                                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                    val span = CenterImageSpan(drawable)
                                    spans.add(span)
                                    view.spannableText!!.setSpan(span, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                if (clause.containsHighlightMark()) {
                                    val span = BackgroundColorSpan(Color.parseColor("#33D81B60"))
                                    spans.add(span)
                                    view.spannableText!!.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    segments.add(SentenceSegment(clause.startIndex, clause.endIndex, type = "READ_MARK"))
                                }
                            }
                        }
                    }
                    return segments
                }
            }
            return emptyList()
        }

        /**
         * 搜索结果着色，搜索串按忽略大小写的字面匹配
         */
        @JvmStatic
        fun buildSearchSegments(view: GetWordTextView): List<SentenceSegment> {
            val color = Color.parseColor("#eb3471")
            // Each search string is matched separately and case-insensitively. For example, "the"
            // in "The theme" yields 0..3 and 4..7. All matches from every string are returned,
            // with page-local positions.
            val strings = view.searchStrings
            if (strings != null && strings.isNotEmpty()) {
                val spannable = view.spannableText
                if (spannable != null && !spannable.isBlank()) {
                    val segments = ArrayList<SentenceSegment>()
                    for (search in view.searchStrings!!) {
                        // The tracking list is emptied before each search string, so after the
                        // loop it holds the spans of the last string only.
                        val spans = view.searchSpans
                        spans.clear()
                        // Each search string is quoted before compiling, so metacharacters match
                        // as literal characters.
                        val matcher = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE).matcher(view.spannableText)
                        while (matcher.find()) {
                            val start = matcher.start()
                            val end = matcher.end()
                            val span = ForegroundColorSpan(color)
                            spans.add(span)
                            view.spannableText!!.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            segments.add(SentenceSegment(start, end, search, "SEARCH_CONTENT"))
                        }
                    }
                    return segments
                }
            }
            return emptyList()
        }
    }


    /**
     * One shared instance of each span is used for the long press, so setLongPressSpan moves it
     * and clearSelectedSpans can remove it by reference.
     */
    private val longPressBackGroundSpan : BackgroundColorSpan
    private val mainTextColorSpan: ForegroundColorSpan
    /**
     * Taken from the selectedColor attribute in init; setSelectedSpan uses it as the background of
     * the chosen range.
     */
    private val selectedColor: Int

    // 一些预设的属性
    private var searchStrings: Array<String>? = null // 搜索
    /**
     * Server-side word segments in whole-text positions. When this list is non-empty, refreshSpans
     * takes the server path and skips local segmentation entirely.
     */
    private var wordSegmentation: List<SentenceSegment>? = null // 单词分词
    /**
     * Read in the shown code only for the debug underline colouring and by the segment getters.
     */
    private var sentenceSegmentation: List<SentenceSegment>? = null // 分句
    /**
     * Phrase segments are merged into the server path only. A segment typed "phrase" is drawn bold
     * when ReadAppearanceConfig.boldPhrase is on.
     */
    private var phraseSegmentation: List<SentenceSegment>? = null // 短语分词

    // 点击事件相关
    private var onWordClickListener: ReadResponseHandler? = null // 分词点击
    /**
     * Gets the blank's text, range and number from clozeClickableSpan.
     */
    private var clozeClickListener: BookInsertAdapter? = null // 完型点击
    private var onAddBookMarkListener: AddBookMarkListener? = null // 加入书签
    private var onClickBlankListener: (() -> Unit)? = null // 挖空阅读的空格点击

    /**
     * spanText 对象
     */
    var spannableText: SpannableString? = null

    /** DiscoverDeferredAction's text tap: the sentences, their ranges and the page's offset in the text. */
    @get:JvmName("sentenceSegments")
    val mSentenceSegmentation get() = sentenceSegmentation
    val segments get() = sentenceSegmentation
    val textOffset get() = globalPageStart

    /** The words in range (start, end) marked as pressed. */
    fun selectWords(range: Pair<Int, Int>, longPress: Boolean) = setLongPressSpan(this, range.first, range.second)
    private var selectedBackgroundSpan: BackgroundColorSpan? = null // 背景选中 Span
    private var selectedForegroundSpan: ForegroundColorSpan? = null // 前景选中 Span


    /**
     * When non-null and non-empty, buildCorrectionsDiffSegments turns these into coloured diff
     * segments on the local path.
     */
    private var correctionsDiffs: List<StringUtils>? = null
    private var correctionsDiffsSegments: List<SentenceSegment>? = null
    /**
     * Holds the foreground spans of both inserted and deleted diff parts.
     */
    private val insertSpans = ArrayList<CharacterStyle>()
    /**
     * 挖空阅读的 segments
     */
    private var bankedCloze = false
    /**
     * Filled once from the first non-empty cloze build, and then kept unless set again through
     * setMBankedClozeSegments.
     */
    private var bankedClozeSegments: List<SentenceSegment>? = null
    /**
     * Segments of type BANKED_CLOZE_RIGHT_ANSWER or BANKED_CLOZE_WRONG_ANSWER, added as they are
     * to the local path. They are coloured green or red with an underline.
     */
    private var bankedClozeRightAnswerSegments: List<SentenceSegment>? = null
    private val bankedClozeRightSpans = ArrayList<CharacterStyle>()
    /**
     * Needs exactly two underscores, then one or more non-underscore characters, then two
     * underscores. "__cat__" matches as a whole, "____" does not, and in "___x___" the match
     * starts one underscore in.
     */
    private val clozePattern = Pattern.compile("_{2}[^_]+_{2}", Pattern.CASE_INSENSITIVE)
    private val highlightSpans = ArrayList<CharacterStyle>()
    private var categoryLabels: List<WordCategoryLabels>? = null
    /**
     * Replaced by setReadMarkClauses and emptied by clearReadMarkClauses; buildReadMarkSegments
     * reads it on each refresh.
     */
    private val readMarkClauses = ArrayList<ReadMarkClause>()
    private val readMarkSpans = ArrayList<CharacterStyle>()
    private val searchSpans = ArrayList<CharacterStyle>()
    /**
     * Tracks the underline spans drawn for underlineRanges. The list is public and only grows in
     * the shown code.
     */
    val underlineSpans = ArrayList<CharacterStyle>()
    private var readType = ""
    private val pendingRangeSpans = ArrayList<CharacterStyle>() // 没渲染完的选取块儿
    /**
     * Page-local and already clamped by setSelectionRange, so both render paths apply it without
     * any offset.
     */
    private var selectedRange: Pair<Int, Int>? = null // 选取区间，跟随 spanned 内部位置

    private var showBookMarkIcon: Boolean = true

    /**
     * Defaults for the right and wrong colours; showCorrectionsDiffs and the setters replace them
     * before the next refresh.
     */
    private var correctRightColor = Color.parseColor("#36D174")
    private var correctWrongColor = Color.parseColor("#EB5757")

    /**
     * 一段文章的起始 index
     */
    private var globalPageStart = 0

    /**
     * 一段文章的终止 index
     */
    private var globalPageEnd = 0

    /**
     * Decides whether buildCorrectionsDiffSegments counts one trailing space after each diff.
     * showCorrectionsDiffs sets it to true.
     */
    private var enSentence = true

    /**
     * A new span for each blank. One span object can sit in a Spannable only once, and setting it
     * again just moves it, so each segment needs its own instance. A tap tells
     * onClickBlankListener, and clozeClickListener the blank's text, range and number.
     */
    private fun clozeClickableSpan(segment: SentenceSegment, clozeIndex: Int): ClickableSpan =
        object : ClickableSpan() {
            // Both listeners are optional. The blank callback runs first, and with neither set a
            // tap does nothing.
            override fun onClick(widget: View) {
                onClickBlankListener?.invoke()
                clozeClickListener?.onClozeClick(segment.content, segment.start, segment.end, clozeIndex)
            }
        }

    /**
     * A fresh WordClickableSpan per read, for the same reason as clozeClickableSpan(): each segment
     * keeps its own span and its own segmentType.
     */
    private val wordClickableSpan: SegmentClickableSpan
        get() = WordClickableSpan(this)

    init {
        // The TypedArray must be recycled after the last read, so every attribute is read before
        // recycle is called.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GetWordTextView)
        typedArray.getColor(R.styleable.GetWordTextView_highlightColor, Color.GREEN)
        // The long-press colour comes from the longPressColor attribute, with a theme-based
        // fallback built from the sentenceHighlightColor attribute.
        val bgColor = typedArray.getColor(R.styleable.GetWordTextView_longPressColor, d_2.h(context, R.attr.sentenceHighlightColor))
        longPressBackGroundSpan = BackgroundColorSpan(bgColor)

        mainTextColorSpan = ForegroundColorSpan(d_2.h(context, R.attr.mainTextColor))

        selectedColor = typedArray.getColor(R.styleable.GetWordTextView_selectedColor, Color.parseColor("#20a16f"))
        typedArray.recycle()
    }

    /**
     * Raw text without spans; refreshSpans and showCorrectionsDiffs build spannableText from it.
     */
    private lateinit var text: CharSequence
    /**
     * Remembered so every internal push to the base TextView uses the same buffer type as the last
     * setText.
     */
    private var bufferType: BufferType? = null
    override fun setText(text: CharSequence?, type: BufferType) {
        // A null text is stored as an empty string, so refreshSpans always has a non-null
        // CharSequence to wrap.
        this.text = text ?: ""
        bufferType = type
        setHighlightColor(Color.parseColor("#20a16f"))
        // A single TemplateClickListener is created lazily with -1 indices and shared by every
        // instance of this view.
        if (TemplateClickListener.instance == null) {
            val method = TemplateClickListener()
            method.startIndex = -1
            method.endIndex = -1
            TemplateClickListener.instance = method
        }
        movementMethod = TemplateClickListener.instance
        // Every setText ends by rebuilding all spans, so the state stored by setters made before
        // this call is applied here.
        refreshSpans()
    }

    fun setHighLightColor(i: Int) {}

    /** Shows text as it is (no correction diff). */
    fun setContentText(content: String?) {
        // Clears the diffs first so a plain text is not painted with segments from an earlier
        // correction.
        correctionsDiffs = null
        setText(content)
    }

    /** Shows a sentence's correction: the diff from the sentence to the correction, put in green, taken out red. */
    fun setCorrectionsDiffs(diffs: List<StringUtils>) =
        showCorrectionsDiffs(ArrayList(diffs), Color.parseColor("#2E9E5B"), Color.parseColor("#E53935"))

    /**
     * Underline ranges in view-local positions. They are applied as they are, without subtracting
     * globalPageStart.
     */
    private var mExtraRanges: ArrayList<Pair<Int, Int>>? = null

    /** The ranges underlined (a reading paper's key sentences); a range missing an end is left out. */
    var underlineRanges: List<Pair<Int?, Int?>>?
        get() = mExtraRanges
        set(value) {
            // Example: [(1, 5), (null, 8)] is stored as [(1, 5)]. Setting this does not redraw;
            // call refreshUnderline afterwards.
            mExtraRanges = value?.mapNotNullTo(ArrayList()) { (start, end) -> if (start != null && end != null) start to end else null }
        }

    /** Draws the text again with its underlined ranges. */
    fun refreshUnderline() = refreshSpans()

    private fun super_setText(text: CharSequence?, type: BufferType?) {
        // Goes straight to the base TextView, bypassing the override so that refreshSpans is not
        // triggered again.
        super.setText(text, type)
    }

    /**
     * 找到text 的 spans 分词 加 search 搜索结果
     */
    fun refreshSpans() {
        // A fresh SpannableString starts with no spans. The tracking lists may still hold spans
        // from the previous instance, and removing those from the new one has no effect.
        spannableText = SpannableString(text)
        // A blank text gets no segmentation, and the plain text is still pushed at the end.
        if (!spannableText.isNullOrBlank()) {
            val words = wordSegmentation
            if (!words.isNullOrEmpty()) {
                val tempSegmentation = ArrayList<SentenceSegment>()
                try {
                    // 调试模式下分句交替着色
                    if (AppEnvironment.isDebugBuild() && AppEnvironment.segmentDebugEnabled) {
                        // Debug-only: consecutive sentences get alternating underline colours, so
                        // their boundaries can be seen.
                        sentenceSegmentation?.forEachIndexed { index, segment ->
                            var start = segment.start - globalPageStart
                            var end = segment.end - globalPageStart
                            if (start < 0) start = 0
                            if (end > spannableText!!.length) end = spannableText!!.length
                            if (start < end) {
                                val span = if (index % 2 == 0) {
                                    ColoredUnderlineSpan(Color.parseColor("#66E73333"))
                                } else {
                                    ColoredUnderlineSpan(Color.parseColor("#6636D174"))
                                }
                                spannableText!!.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                    tempSegmentation.addAll(words)
                    // Search hits come back page-local, so globalPageStart is added here to put
                    // them in whole-text positions like the other segments. The loop below
                    // subtracts it again.
                    tempSegmentation.addAll(buildSearchSegments(this).map { SentenceSegment(it.start + globalPageStart, it.end + globalPageStart, it.content, it.type) })
                    // Read-mark segments already hold whole-text positions, so they are added
                    // unchanged. Cloze blanks and correction diffs are built only on the local
                    // path.
                    tempSegmentation.addAll(buildReadMarkSegments(this))
                    // 加短语
                    if (!phraseSegmentation.isNullOrEmpty())
                        tempSegmentation.addAll(phraseSegmentation!!)

                    if (tempSegmentation.isNotEmpty()) {
                        // Each segment is converted and clamped. With globalPageStart 100 and
                        // length 50, a word at 140..160 is drawn on 40..50, and one at 160..170 is
                        // skipped.
                        tempSegmentation.forEachIndexed { index, segment ->
                            var start = segment.start - globalPageStart
                            var end = segment.end - globalPageStart
                            if (start < 0) start = 0
                            if (end > spannableText!!.length) end = spannableText!!.length
                            if (start < end) {
                                val word = spannableText?.subSequence(start, end)?.toString()
                                // Each read of wordClickableSpan makes a new span, so setting
                                // segmentType here does not affect any other segment.
                                val span = wordClickableSpan
                                span.segmentType = segment.type
                                spannableText!!.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                if (ReadAppearanceConfig.highlightCategoryWords) {
                                    val type = segment.type
                                    if (type != null && !type.isBlank()) {
                                        // The first label whose type is a substring of the
                                        // segment's type wins. A type that contains several label
                                        // names gets only the first match in list order.
                                        val labels = categoryLabels?.firstOrNull { label ->
                                            val segmentType = segment.type
                                            segmentType != null && segmentType.contains(label.type)
                                        }
                                        if (labels != null) {
                                            val categorySpan = ColoredUnderlineSpan(ColorUtils.INSTANCE.getExamColor(labels.type))
                                            highlightSpans.add(categorySpan)
                                            spannableText!!.setSpan(categorySpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        }
                                    }
                                }
                                if (ReadAppearanceConfig.highlightCategoryWords && !word.isNullOrBlank()) {
                                    val myWordLabels = categoryLabels?.firstOrNull { it.type == "MY_WORD" }
                                    // The word is lowercased with Locale.ROOT before the lookup,
                                    // so "Apple" and "apple" both match an added "apple".
                                    if (myWordLabels != null && WordRepository.isWordAdded(word.lowercase(Locale.ROOT))) {
                                        val myWordSpan = ColoredUnderlineSpan(ColorUtils.INSTANCE.getExamColor("MY_WORD"))
                                        highlightSpans.add(myWordSpan)
                                        spannableText!!.setSpan(myWordSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                                if (ReadAppearanceConfig.boldPhrase && segment.type == "phrase") {
                                    spannableText!!.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                if (AppEnvironment.isDebugBuild() && AppEnvironment.segmentDebugEnabled) {
                                    val debugSpan = ForegroundColorSpan(ColorUtils.getPresetColor(index))
                                    highlightSpans.add(debugSpan)
                                    spannableText!!.setSpan(debugSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }
                        // The selection and the underline ranges are drawn only when at least one
                        // segment exists on this path.
                        if (selectedRange != null) {
                            val color = Color.parseColor(if (DeviceUtils.isDarkMode()) "#33D5FF8C" else "#D5FF8C")
                            spannableText!!.setSpan(BackgroundColorSpan(color), selectedRange!!.first, selectedRange!!.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        if (!mExtraRanges.isNullOrEmpty()) {
                            mExtraRanges?.forEach {
                                val span = ColoredUnderlineSpan(Color.parseColor("#b3eb5757"))
                                underlineSpans.add(span)
                                spannableText!!.setSpan(span, it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Log.e("pitaya", "processServerSegmentation error.")
                }
            } else if (CheckedChangeListener.isChinese(text.toString())) {
                // local 分词 -> 中文
                val textString = text.toString()
                // Jieba's SEARCH mode returns tokens with offsets into this string, which are
                // page-local. Overlapping tokens, such as a long word and its parts, can each
                // become a segment.
                val tokens = JiebaSegmenter.getJiebaSegmenterSingleton().process(textString, JiebaSegmenter.SegMode.SEARCH)
                val localSegments = arrayListOf<SentenceSegment>()
                tokens.forEach {
                    val sub = textString.substring(it.startOffset, it.endOffset)
                    localSegments.add(SentenceSegment(it.startOffset, it.endOffset, sub))
                }
                processLocalSegmentation("Chinese", localSegments)
            } else {
                // local 分词 -> 英文
                processLocalSegmentation("English", CheckedChangeListener.splitWords(text.toString()))
            }
        }
        // Runs on every path, including blank text and the catch, so the view always shows the
        // latest spannableText.
        super.setText(spannableText, bufferType)
    }

    /**
     * 本地分词结果加上各类标记
     */
    fun processLocalSegmentation(language: String, segments: ArrayList<SentenceSegment>) {
        // Segments arrive page-local. The user's added words are fetched once per call for the
        // MY_WORD label.
        val myWords = WordRepository.getSortedAddedWords()
        try {
            val result = ArrayList<SentenceSegment>()
            // 小写单词 -> 分类
            val categoryWords = HashMap<String?, String?>()
            // Builds a map from lowercase word to category. When a word belongs to several labels,
            // the label that comes later in the list wins.
            categoryLabels?.forEach { labels ->
                if (labels.type == "MY_WORD") {
                    myWords.forEach { categoryWords[it.lowercase(Locale.ROOT)] = "MY_WORD" }
                } else {
                    labels.words?.forEach { categoryWords[it.lowercase(Locale.ROOT)] = labels.type }
                }
            }
            // Each segment goes to one of two groups, depending on whether its lowercased content
            // is a category word. Both groups are de-duplicated before use.
            val groups = segments.groupBy {
                if (categoryWords.containsKey(it.content?.lowercase(Locale.ROOT))) "category_word_segments" else "other_segments"
            }
            // Spans are set in this order: diffs, plain words, search hits, cloze blanks, cloze
            // answers, category words and read marks.
            result.addAll(buildCorrectionsDiffSegments())
            val otherSegments = groups["other_segments"]
            result.addAll((otherSegments ?: emptyList()).distinct())
            result.addAll(buildSearchSegments(this))
            val clozeSegments = buildBankedClozeSegments(this)
            // The first non-empty cloze build is kept, so later refreshes do not replace the
            // stored blanks.
            if (clozeSegments.isNotEmpty() && bankedClozeSegments == null) {
                bankedClozeSegments = clozeSegments
            }
            result.addAll(clozeSegments)
            if (!bankedClozeRightAnswerSegments.isNullOrEmpty()) {
                result.addAll(bankedClozeRightAnswerSegments!!)
            }
            val categorySegments = groups["category_word_segments"]
            result.addAll((categorySegments ?: emptyList()).distinct())
            result.addAll(buildReadMarkSegments(this))

            for (segment in result) {
                // Empty, reversed and negative ranges are skipped before any span is set.
                if (segment.start >= segment.end || segment.start < 0) continue
                // The decorations below use the range returned by correctRange, while the
                // clickable spans use the segment's own positions.
                val range = CheckedChangeListener.correctRange(spannableText.toString(), segment.start, segment.end)
                if (segment.type == "BANKED_CLOZE") {
                    // Blanks get a click for the blank listeners; blanks are numbered in text order.
                    spannableText!!.setSpan(clozeClickableSpan(segment, clozeSegments.indexOf(segment)), segment.start, segment.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // 阅读标记是全文位置，需减去本页起始位置
                    val start = if (segment.type == "READ_MARK") maxOf(segment.start - globalPageStart, 0) else segment.start
                    // Only read marks hold whole-text positions. With globalPageStart 1000, a mark
                    // at 1005..1010 maps to 5..10 and is clamped to the text length.
                    val end = if (segment.type == "READ_MARK") minOf(segment.end - globalPageStart, spannableText!!.length) else segment.end
                    val span = wordClickableSpan
                    span.segmentType = segment.type
                    spannableText!!.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The category colour is looked up by the segment's lowercased content, so search
                // hits and diff parts whose text is a category word are underlined too.
                if (ReadAppearanceConfig.highlightCategoryWords) {
                    if (categoryWords.containsKey(segment.content?.lowercase(Locale.ROOT))) {
                        val span = ColoredUnderlineSpan(ColorUtils.INSTANCE.getExamColor(categoryWords[segment.content?.lowercase(Locale.ROOT)]))
                        highlightSpans.add(span)
                        spannableText!!.setSpan(span, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // Right cloze answers and inserted diff parts get the right colour. Right answers
                // also get an underline in that colour.
                if (segment.type == "BANKED_CLOZE_RIGHT_ANSWER" || segment.type == "CORRECTION_DIFF_INSERT") {
                    val span = ForegroundColorSpan(correctRightColor)
                    when (segment.type) {
                        "BANKED_CLOZE_RIGHT_ANSWER" -> bankedClozeRightSpans.add(span)
                        "CORRECTION_DIFF_INSERT" -> insertSpans.add(span)
                    }
                    spannableText!!.setSpan(span, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (segment.type == "BANKED_CLOZE_RIGHT_ANSWER") {
                        val underline = ColoredUnderlineSpan(correctRightColor)
                        highlightSpans.add(underline)
                        spannableText!!.setSpan(underline, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // Segments that are neither a wrong answer nor a deleted diff part end here. The
                // rest are drawn in the wrong colour with a strikethrough.
                if (segment.type != "BANKED_CLOZE_WRONG_ANSWER" && segment.type != "CORRECTION_DIFF_DELETE") {
                    continue
                }
                val span = ForegroundColorSpan(correctWrongColor)
                when (segment.type) {
                    "BANKED_CLOZE_WRONG_ANSWER" -> bankedClozeRightSpans.add(span)
                    "CORRECTION_DIFF_DELETE" -> insertSpans.add(span)
                }
                spannableText!!.setSpan(span, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val strikethrough = StrikethroughSpan()
                highlightSpans.add(strikethrough)
                spannableText!!.setSpan(strikethrough, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (segment.type == "BANKED_CLOZE_WRONG_ANSWER") {
                    val underline = ColoredUnderlineSpan(correctWrongColor)
                    highlightSpans.add(underline)
                    spannableText!!.setSpan(underline, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Drawn last, so the selection background is set after every segment span.
            if (selectedRange != null) {
                val color = Color.parseColor(if (DeviceUtils.isDarkMode()) "#33D5FF8C" else "#D5FF8C")
                spannableText!!.setSpan(BackgroundColorSpan(color), selectedRange!!.first, selectedRange!!.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!mExtraRanges.isNullOrEmpty()) {
                mExtraRanges?.forEach {
                    val span = ColoredUnderlineSpan(Color.parseColor("#b3eb5757"))
                    underlineSpans.add(span)
                    spannableText!!.setSpan(span, it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Throwable) {
            // The failure is logged together with the language of the segmentation that failed.
            Log.e("GetWordTextView", "processLocalSegmentation error: $language")
            e.printStackTrace()
        }
    }

    /**
     * 改错 diff 转为 segments，英文句子每段后面带一个空格
     */
    fun buildCorrectionsDiffSegments(): List<SentenceSegment> {
        // Positions follow the text built by showCorrectionsDiffs. With a trailing space, diffs
        // "I" then "am" yield 0..2 and 2..5. The type is "CORRECTION_DIFF_" plus the operation
        // name, and only INSERT and DELETE get colours.
        if (!correctionsDiffs.isNullOrEmpty() && !spannableText.isNullOrBlank()) {
            val segments = ArrayList<SentenceSegment>()
            var index = 0
            correctionsDiffs?.forEach { diff ->
                if (enSentence) {
                    val end = diff.text.length + index + 1
                    val type = "CORRECTION_DIFF_" + diff.operation.name
                    segments.add(SentenceSegment(index, end, type = type))
                    index += diff.text.length + 1
                } else {
                    val end = diff.text.length + index
                    val type = "CORRECTION_DIFF_" + diff.operation.name
                    segments.add(SentenceSegment(index, end, type = type))
                    index += diff.text.length
                }
            }
            return segments
        }
        return emptyList()
    }

    /**
     * 显示改错 diff
     */
    fun showCorrectionsDiffs(diffs: ArrayList<StringUtils>, rightColor: Int, wrongColor: Int) {
        // Writes text directly instead of calling setText, so the buffer type and movement method
        // from the last setText stay in place.
        correctionsDiffs = diffs
        enSentence = true
        correctRightColor = rightColor
        correctWrongColor = wrongColor
        val buffer = StringBuffer("")
        for (diff in diffs) {
            if (enSentence) {
                // With enSentence true, each diff is followed by a space. The spacing must match
                // buildCorrectionsDiffSegments, or the segment ranges shift.
                buffer.append(diff.text + " ")
                continue
            }
            buffer.append(diff.text)
        }
        text = buffer.toString()
        // The diffs are painted only on the local path, so they stay hidden while wordSegmentation
        // is non-empty.
        refreshSpans()
    }

    fun setBankedCloze(bankedCloze: Boolean) {
        // Takes effect only at the next refreshSpans.
        this.bankedCloze = bankedCloze
    }

    /**
     * 设置选取区间并刷新
     */
    fun setSelectionRange(start: Int, end: Int) {
        val rangeSpans = pendingRangeSpans
        // Both values are whole-text positions. With globalPageStart 100, start 90, end 130 and
        // length 20, the selection becomes (0, 20). A negative start or end clears the selection
        // instead.
        if (start >= 0 && end >= 0) {
            // 文章位置偏移 (注意句子偏移)
            val pageOffset = globalPageStart
            val beginIndex = start - pageOffset
            val endIndex = end - pageOffset
            val correctedBeginIndex = beginIndex.coerceIn(0, length())
            val correctedEndIndex = endIndex.coerceIn(0, length())
            selectedRange = Pair(correctedBeginIndex, correctedEndIndex)
            rangeSpans.forEach { spannableText!!.removeSpan(it) }
            rangeSpans.clear()
            refreshSpans()
            return
        }
        selectedRange = null
        rangeSpans.forEach { spannableText!!.removeSpan(it) }
        refreshSpans()
    }

    fun clearReadMarkClauses() {
        readMarkClauses.clear()
        // Needs a non-null spannableText; the refresh then redraws without any read marks.
        readMarkSpans.forEach { spannableText!!.removeSpan(it) }
        refreshSpans()
    }

    fun clearSearchStrings() {
        // Set to an empty array rather than null, so buildSearchSegments returns nothing.
        searchStrings = arrayOf()
        searchSpans.forEach { spannableText!!.removeSpan(it) }
        refreshSpans()
    }

    fun clearSelectedSpans() {
        // Removes both the selection and the long-press spans, then pushes the text without a
        // refresh, so other spans stay where they are.
        spannableText!!.removeSpan(selectedBackgroundSpan)
        spannableText!!.removeSpan(selectedForegroundSpan)
        spannableText!!.removeSpan(longPressBackGroundSpan)
        spannableText!!.removeSpan(mainTextColorSpan)
        super.setText(spannableText, bufferType)
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun dispatchWordSelected(selection: Pair<String, Pair<Int, Int>>, flag: Boolean) {
        val value = selection.first
        val range = selection.second
        // A blank word is ignored. Otherwise the listener is read when the coroutine runs on the
        // main dispatcher, not at call time.
        if (value.isBlank()) return
        GlobalScope.launch(Dispatchers.Main) {
            onWordClickListener?.onWordClick(value, range, flag)
        }
    }

    // region Setter

    private fun setSelectedSpan(text: TextView) {
        // The two span objects are made once and then reused, and they are removed before being
        // set again, so only one selection is shown at a time.
        if (selectedBackgroundSpan != null && selectedForegroundSpan != null) {
            spannableText!!.removeSpan(selectedBackgroundSpan)
            spannableText!!.removeSpan(selectedForegroundSpan)
        } else {
            selectedBackgroundSpan = BackgroundColorSpan(selectedColor)
            selectedForegroundSpan = ForegroundColorSpan(Color.WHITE)
        }
        spannableText!!.setSpan(selectedBackgroundSpan, text.selectionStart, text.selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText!!.setSpan(selectedForegroundSpan, text.selectionStart, text.selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(spannableText, bufferType)
    }


    fun getMWordSegmentation(): List<SentenceSegment>? {
        return wordSegmentation
    }

    /**
     * Stores the list only; a later refreshSpans or setText is needed to redraw. A non-empty list
     * switches rendering to the server path.
     */
    fun setMWordSegmentation(wordSegmentation: List<SentenceSegment>?) {
        this.wordSegmentation = wordSegmentation
    }


    fun getMSentenceSegmentation(): List<SentenceSegment>? {
        return sentenceSegmentation
    }

    /**
     * Stores the list only, for the debug colouring and the segment getters.
     */
    fun setMSentenceSegmentation(sentenceSegmentation: List<SentenceSegment>?) {
        this.sentenceSegmentation = sentenceSegmentation
    }


    fun getMPhraseSegmentation(): List<SentenceSegment>? {
        return phraseSegmentation
    }

    /**
     * Stores the list only; phrases are merged on the next refresh of the server path.
     */
    fun setMPhraseSegmentation(phraseSegmentation: List<SentenceSegment>?) {
        this.phraseSegmentation = phraseSegmentation
    }


    fun setOnWordClickListener(onWordClickListener: ReadResponseHandler?) {
        this.onWordClickListener = onWordClickListener
    }

    fun getMClozeClickListener(): BookInsertAdapter? {
        return clozeClickListener
    }

    fun setMClozeClickListener(clozeClickListener: BookInsertAdapter?) {
        this.clozeClickListener = clozeClickListener
    }

    fun getMClozePattern(): Pattern {
        return clozePattern
    }


    fun getMOnAddBookMarkListener(): AddBookMarkListener? {
        return onAddBookMarkListener
    }

    fun setMOnAddBookMarkListener(onAddBookMarkListener: AddBookMarkListener?) {
        this.onAddBookMarkListener = onAddBookMarkListener
    }

    fun getMOnClickBlankListener(): (() -> Unit)? {
        return onClickBlankListener
    }

    fun setMOnClickBlankListener(onClickBlankListener: (() -> Unit)?) {
        this.onClickBlankListener = onClickBlankListener
    }


    fun getMShowBookMarkIcon(): Boolean {
        return showBookMarkIcon
    }

    fun setMShowBookMarkIcon(showBookMarkIcon: Boolean) {
        this.showBookMarkIcon = showBookMarkIcon
    }


    fun getMCorrectionsDiffs(): List<StringUtils>? {
        return correctionsDiffs
    }

    fun setMCorrectionsDiffs(correctionsDiffs: List<StringUtils>?) {
        this.correctionsDiffs = correctionsDiffs
    }


    fun getMCorrectionsDiffsSegments(): List<SentenceSegment>? {
        return correctionsDiffsSegments
    }

    fun setMCorrectionsDiffsSegments(correctionsDiffsSegments: List<SentenceSegment>?) {
        this.correctionsDiffsSegments = correctionsDiffsSegments
    }


    fun getMBankedClozeSegments(): List<SentenceSegment>? {
        return bankedClozeSegments
    }

    fun setMBankedClozeSegments(bankedClozeSegments: List<SentenceSegment>?) {
        this.bankedClozeSegments = bankedClozeSegments
    }


    fun getMBankedClozeRightAnswerSegments(): List<SentenceSegment>? {
        return bankedClozeRightAnswerSegments
    }

    fun setMBankedClozeRightAnswerSegments(bankedClozeRightAnswerSegments: List<SentenceSegment>?) {
        this.bankedClozeRightAnswerSegments = bankedClozeRightAnswerSegments
    }


    fun getMCorrectRightColor(): Int {
        return correctRightColor
    }

    fun setMCorrectRightColor(correctRightColor: Int) {
        this.correctRightColor = correctRightColor
    }


    fun getMCorrectWrongColor(): Int {
        return correctWrongColor
    }

    fun setMCorrectWrongColor(correctWrongColor: Int) {
        this.correctWrongColor = correctWrongColor
    }


    fun getMGlobalPageStart(): Int {
        return globalPageStart
    }

    /**
     * Must be set before the refresh that draws this text, because every whole-text position is
     * shifted by it.
     */
    fun setMGlobalPageStart(globalPageStart: Int) {
        this.globalPageStart = globalPageStart
    }


    fun getMGlobalPageEnd(): Int {
        return globalPageEnd
    }

    fun setMGlobalPageEnd(globalPageEnd: Int) {
        this.globalPageEnd = globalPageEnd
    }

    fun setEnSentence(enSentence: Boolean) {
        this.enSentence = enSentence
    }

    fun setHighlightCategoryWords(list: List<WordCategoryLabels>?) {
        // A non-empty list is stored and drawn at once. For null or empty, the tracked highlight
        // spans are removed and the list is cleared before the redraw.
        if (!list.isNullOrEmpty()) {
            categoryLabels = list
            refreshSpans()
            return
        }
        categoryLabels = emptyList()
        highlightSpans.forEach { spannableText!!.removeSpan(it) }
        highlightSpans.clear()
        refreshSpans()
    }

    fun setReadMarkClauses(list: List<ReadMarkClause>?) {
        // Replaces every stored clause, and a null or empty list clears them all. Either way the
        // text is redrawn at once.
        if (!list.isNullOrEmpty()) {
            readMarkClauses.clear()
            readMarkClauses.addAll(list)
            refreshSpans()
            return
        }
        readMarkClauses.clear()
        refreshSpans()
    }

    fun setReadType(readType: String?) {
        // A null or blank type is ignored, and the previous type is kept.
        if (readType != null && !readType.isBlank()) {
            this.readType = readType
        }
    }

    fun setSearchStrings(searchStrings: Array<String>?) {
        // A null or empty array falls through to clearSearchStrings, which needs spannableText to
        // be non-null.
        if (searchStrings != null && searchStrings.isNotEmpty()) {
            this.searchStrings = searchStrings
            refreshSpans()
            return
        }
        clearSearchStrings()
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun setBookMark(data: Pair<String, Pair<Int, Int>>) {
        val value = data.first
        val range = data.second
        // Text that is blank or a single line-break, tab or form-feed string is rejected with a
        // toast, and no listener is called.
        if (value.isBlank() ||
                value == "\n" || value == "\t" || value == "\r\n" || value == "\u000c"
                || value == "\r")
            {
            SharedPrefsUtils.showToast(PaxApplication.sApplication.getString(R.string.add_book_mark_no_text_hint))
            return
        }
        // A range with -1 at either end gets the same toast and is dropped.
        if (range.first == -1 || range.second == -1) {
            SharedPrefsUtils.showToast(PaxApplication.sApplication.getString(R.string.add_book_mark_no_text_hint))
            return
        }
        // The listener is read and called later on the main dispatcher, so a listener set after
        // this call still receives it.
        GlobalScope.launch(Dispatchers.Main) {
            onAddBookMarkListener?.onAddBookMark(value, range)
        }
    }
    // endregion Setter

}
