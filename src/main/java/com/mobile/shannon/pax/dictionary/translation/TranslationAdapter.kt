/*
 * Binds the rows of a dictionary lookup result in a RecyclerView. The row kinds are a word card
 * with phonetics, audio and a word-book toggle, a Chinese-explanation card, phrase and
 * example-sentence lists, a source sentence, a sentence whose translation is fetched in a
 * coroutine, and a card of roots, paraphrase, word forms, synonyms and antonyms. Each
 * TranslationItem carries a view type and a dataObj, and convert casts that dataObj to the shape
 * its branch expects; when the cast or a required value fails, the branch returns without binding.
 * The flags isCompact, isSingleWord and isExpandable are read during binding, so changing them
 * only affects rows bound or redrawn afterwards. Translation and word-book work run in coroutines
 * launched on the adapter's context, and translationCallback reports when an automatically fetched
 * translation lands or a relevant-info card has been laid out.
 */
package com.mobile.shannon.pax.dictionary.translation

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.controllers.TranslationController
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.dictionary.WordDictionaryUtils
import com.mobile.shannon.pax.dictionary.WordExampleSentenceListAdapter
import com.mobile.shannon.pax.dictionary.WordPhraseListAdapter
import com.mobile.shannon.pax.entity.dictionary.SentenceTranslation
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.word.TranslationItem
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.bumptech.glide.MiscUtils
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import span.VipDrawableSpan
import ui.extensions.setGoneIf
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf

/**
 * View types are registered to layouts in init, and convert picks its branch from the holder's
 * itemViewType. The data list may be null and is handed to BaseMultiItemQuickAdapter as it is.
 */
class TranslationAdapter(data: List<TranslationItem>?) : BaseMultiItemQuickAdapter<TranslationItem, BaseViewHolder>(data) {

    var word: String? = null

    /**
     * When true, the word card skips automatic pronunciation, hides its word-book button and draws
     * the headword at 34sp.
     */
    var isSingleWord = false

    /**
     * When true, the word, phrase, example, source-sentence and relevant-info rows draw their root
     * as a bordered card with 16dp padding on every side, and the word card also hides its
     * headword block. When false, those rows put 16dp horizontal padding on the root's parent
     * instead.
     */
    var isCompact = false

    /**
     * Only the relevant-info card reads this flag; when it is true, that card's English paraphrase
     * is cut to four lines after layout.
     */
    var isExpandable = false

    // Word card whose audio was last played automatically, so rebinding the same card stays silent
    private var autoPronouncedWord: WordEntity? = null

    /**
     * Type 7 has a layout but no branch in convert, so a loading row is shown exactly as inflated,
     * with nothing bound.
     */
    init {
        addItemType(7, R.layout.layout_translation_loading)
        addItemType(1, R.layout.layout_word_translation)
        addItemType(2, R.layout.layout_word_zh_translation)
        addItemType(3, R.layout.layout_word_phrase)
        addItemType(4, R.layout.layout_example_sentence)
        addItemType(5, R.layout.layout_sentence_translation)
        addItemType(6, R.layout.layout_word_source_sentence)
        addItemType(8, R.layout.layout_word_relevant_info)
    }

    /**
     * Takes no arguments. It is invoked after an automatically fetched sentence translation is
     * shown and after a relevant-info card is laid out. The tap-to-translate path never invokes
     * it.
     */
    var translationCallback: (() -> Unit)? = null

    companion object {
        /** A word's state changed (aigc/ClickActionListener's case 8): its rows are drawn again, then callback runs. */
        @JvmStatic
        fun refreshWordState(adapter: TranslationAdapter, word: WordEntity, callback: () -> Unit) {
            // The word argument is not read: every row is rebound, not only that word's, and
            // callback runs as soon as the notify call returns.
            adapter.notifyDataSetChanged()
            callback()
        }

        /** "See more" of the example sentences (aigc/ClickActionListener's case 10): every one, word marked, in a sheet. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun showExampleSentenceDialog(adapter: TranslationAdapter, word: String, sentences: List<*>) {
            // The sheet holds only the bare list. The example sheet opened from the row in convert
            // adds a title and a close button; this one has neither. The word is passed so the
            // list adapter can mark it.
            val context = adapter.mContext
            val list = RecyclerView(context)
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = WordExampleSentenceListAdapter(sentences as List<SentenceTranslation>, arrayOf(word))
            BottomSheetDialog(context).apply { setContentView(list) }.show()
        }

        /** "See more" of the phrases (snackbar/a_2's case 9): every phrase, in a sheet. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onPhraseListClick(adapter: TranslationAdapter, phrases: List<*>) {
            val context = adapter.mContext
            val list = RecyclerView(context)
            list.layoutManager = LinearLayoutManager(context)
            // Phrases are cast to (phrase, translation) pairs, the same shape the phrase row
            // passes to its own sheet.
            list.adapter = WordPhraseListAdapter(phrases as List<Pair<String, String>>, "")
            BottomSheetDialog(context).apply { setContentView(list) }.show()
        }
    }

    /**
     * Each branch casts dataObj to its own shape and returns early when the cast fails or required
     * content is missing, which leaves the holder's views as they were. Holders are recycled, so
     * branches that add child views clear their containers first, and branches that change paint
     * flags or listeners reset them on the other path.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: TranslationItem?) {
        val translationItem = item
        when (helper.itemViewType) {
            1 -> {
                (translationItem?.dataObj as? WordEntity)?.let { wordEntity ->
                    helper.getView<TextView>(R.id.mWord).apply {
                        typeface = Typeface.createFromAsset(mContext.assets, "fonts/Nunito-Black.ttf")
                        text = wordEntity.query
                    }
                    // A non-blank phonetic is wrapped in brackets, so "wɜːd" becomes "[wɜːd]". A
                    // blank one gives an empty string, and a missing basic or phonetic gives null,
                    // which the TextView shows as empty.
                    val phon = wordEntity.basic?.ukPhonetic?.let { if (!it.isBlank()) "[$it]" else "" }
                    val usPhon = wordEntity.basic?.usPhonetic?.let { if (!it.isBlank()) "[$it]" else "" }
                    val phoneticAudioIv = helper.getView<ImageView>(R.id.mPhoneticAudioIv)
                    val phoneticSwitchBtn = helper.getView<TextView>(R.id.mPhoneticSwitchBtn)
                    val phoneticTv = helper.getView<TextView>(R.id.mPhonetic)
                    // Speech played by the audio icon, follows the phonetic shown
                    var speech: String? = wordEntity.basic?.ukSpeech
                    // The switch's selected state picks the accent: unselected means UK and
                    // selected means US. The lambda sets the matching phonetic text and speech,
                    // then re-registers the audio listener so it plays whatever speech is current.
                    // Playback is skipped when that speech is null.
                    val phoneticAction = {
                        val showUs = phoneticSwitchBtn.isSelected
                        phoneticTv.text = if (showUs) usPhon else phon
                        speech = if (showUs) wordEntity.basic?.usSpeech else wordEntity.basic?.ukSpeech
                        phoneticAudioIv.setOnClickListener { speech?.let { AudioCacheManager.play(it, null, {}, {}) } }
                    }
                    // Runs once so the row starts in the switch's current state, which a recycled
                    // holder can carry over from an earlier word.
                    phoneticAction.invoke()
                    // A tap flips the accent, rebinds the text and audio, then plays the newly
                    // chosen pronunciation at once through the audio icon.
                    phoneticSwitchBtn.setOnClickListener {
                        phoneticSwitchBtn.isSelected = !phoneticSwitchBtn.isSelected
                        phoneticAction.invoke()
                        phoneticAudioIv.performClick()
                    }
                    val addWordBookBtn = helper.getView<View>(R.id.mAddWordBookBtn)
                    val addWordBookIv = helper.getView<ImageView>(R.id.mAddWordBookIv)
                    val addWordBookTv = helper.getView<TextView>(R.id.mAddWordBookTv)
                    // Shows whether the word is already in the word book
                    val wordBookUpdater = {
                        if (WordRepository.isWordAdded(wordEntity.query)) {
                            addWordBookBtn.setBackgroundResource(R.drawable.shape_gray_stroke_round_corner1)
                            addWordBookIv.setImageResource(R.drawable.ic_yes)
                            addWordBookTv.text = mContext.getString(R.string.already_added)
                            addWordBookTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_bf))
                        } else {
                            addWordBookBtn.setBackgroundResource(R.drawable.shape_half_pink_round_corner)
                            addWordBookIv.setImageResource(R.drawable.ic_plus_black)
                            addWordBookTv.text = mContext.getString(R.string.add_to_wordbook)
                            addWordBookTv.setTextColor(ContextCompat.getColor(mContext, R.color.pitaya_pink))
                        }
                        addWordBookBtn.setVisibleIf(true)
                    }
                    // Draws the initial button state; the same lambda redraws the button after
                    // every toggle.
                    wordBookUpdater.invoke()
                    // The toggle only runs when the context is a CoroutineScope. The button is
                    // redrawn after toggleWordBook returns, so it reflects the word's new
                    // membership in the word book.
                    addWordBookBtn.setOnClickListener {
                        (mContext as? CoroutineScope)?.launch {
                            WordRepository.toggleWordBook(wordEntity)
                            wordBookUpdater.invoke()
                        }
                    }
                    val wordTranslationContainer = helper.getView<LinearLayout>(R.id.mWordTranslationContainer)
                    DictionaryNavigator.renderWordTranslation(mContext, wordTranslationContainer, wordEntity)
                    val wordPrototypeLayout = helper.getView<View>(R.id.mWordPrototypeLayout)
                    // The prototype row is hidden when origin is null or blank, but its text is
                    // still set below, to empty when origin is null.
                    wordPrototypeLayout.setGoneIf(wordEntity.origin.isNullOrBlank())
                    val wordPrototypeTv = helper.getView<GetWordTextView>(R.id.mWordPrototypeTv)
                    WordDictionaryUtils.bindWordTextView(wordPrototypeTv, mContext as? PaxBaseActivity)
                    wordPrototypeTv.text = wordEntity.origin ?: ""
                    ReadAppearanceConfig.applyTypeface(wordPrototypeTv, true)
                    // Autoplay needs the preference on, a card that is neither compact nor
                    // single-word, and a WordEntity other than the last one autoplayed. The check
                    // compares references, so rebinding the same object (for example after
                    // notifyDataSetChanged) stays silent, while a new but equal entity plays
                    // again.
                    if (PaxPrefs.isAutoPronounce() && !isCompact && !isSingleWord && autoPronouncedWord !== wordEntity) {
                        autoPronouncedWord = wordEntity
                        // Goes through the listener that phoneticAction registered, so the accent
                        // currently selected on the switch is the one played.
                        phoneticAudioIv.performClick()
                    }
                    // Compact mode hides the headword block and draws the rest of the row as a
                    // bordered card padded 16dp on every side.
                    if (isCompact) {
                        helper.getView<View>(R.id.mWordLayout).setGoneIf(true)
                        helper.getView<View>(R.id.mRootView).apply {
                            setBackgroundResource(R.drawable.shape_gray_stroke_bg_radius_161)
                            val padding = SizeUtils.dp2px(16f)
                            setPadding(padding, padding, padding, padding)
                        }
                    }
                    else {
                        // Non-compact rows pad the item's parent by 16dp on the left and right,
                        // with no vertical padding.
                        val padding = SizeUtils.dp2px(16f)
                        (helper.getView<View>(R.id.mRootView).parent as? ViewGroup)?.setPadding(padding, 0, padding, 0)
                    }
                    // Single-word mode removes the word-book button entirely, not just visually,
                    // and enlarges the headword.
                    if (isSingleWord) {
                        helper.getView<View>(R.id.mAddWordBookBtn).setGoneIf(true)
                        helper.getView<TextView>(R.id.mWord).textSize = 34f
                    }
                }
            }

            // Chinese-explanation card: the explains are listed with numbers under the headword,
            // and a simple translation line stands in when there are none.
            2 -> {
                (translationItem?.dataObj as? WordEntity)?.let { wordEntity ->
                    helper.getView<TextView>(R.id.mWord).apply {
                        typeface = Typeface.createFromAsset(mContext.assets, "fonts/Nunito-Black.ttf")
                        text = wordEntity.query
                    }
                    val wordZhExplainContainer = helper.getView<ViewGroup>(R.id.mWordZhExplainList)
                    // Cleared first because a recycled holder still contains the explain rows of
                    // the previous word.
                    wordZhExplainContainer.removeAllViews()
                    wordEntity.basic?.explains?.forEachIndexed { index, word ->
                        View.inflate(mContext, R.layout.item_translate_zh_explain_list, null).apply {
                            // Numbers start at 1, so the first explain shows "1" and the third
                            // shows "3".
                            findViewById<TextView>(R.id.mExplainNumTV).text = (index + 1).toString()
                            findViewById<GetWordTextView>(R.id.mExplainTV).apply {
                                WordDictionaryUtils.bindWordTextView(this, mContext as? PaxBaseActivity)
                                text = word
                            }
                            wordZhExplainContainer.addView(this)
                        }
                    }
                    val translationTv = helper.getView<TextView>(R.id.mSimpleTranslationTv)
                    // The simple translation is only shown when there are no explains
                    translationTv.setVisibleIf(wordEntity.basic?.explains.isNullOrEmpty())
                    // Translations are joined with ";", so ["a", "b"] gives "a;b". A null list
                    // sets null text, which shows as empty; the line is hidden anyway whenever
                    // explains exist.
                    translationTv.text = wordEntity.translation?.joinToString(";")
                    val padding = SizeUtils.dp2px(16f)
                    (helper.getView<View>(R.id.mRootView).parent as? ViewGroup)?.setPadding(padding, 0, padding, 0)
                }
            }

            // Sentence row: dataObj is (sentence, flag). With the flag true, the row shows a
            // tap-to-translate link; with it false, the translation is fetched at once. A failed
            // cast or a blank sentence returns without binding.
            5 -> {
                val pair = translationItem?.dataObj as? Pair<String, Boolean> ?: return
                if (pair.first.isBlank()) return
                val sentence = pair.first
                val loadedTranslation = pair.second
                helper.getView<GetWordTextView>(R.id.mSentenceTv).apply {
                    this.text = sentence
                    WordDictionaryUtils.bindWordTextView(this, mContext as? PaxBaseActivity)
                }
                val loadingLayout = helper.getView<ViewGroup>(R.id.mLoadingLayout)
                val translationTv = helper.getView<TextView>(R.id.mTranslationTv)
                // Tags the view with the sentence it now shows. Each coroutine compares this tag
                // when its request returns, so a result for a sentence the recycled holder no
                // longer shows is discarded.
                translationTv.setTag(R.id.mTranslationTv, sentence)
                // The VIP mark is rebuilt on every bind at 90 by 45 pixels, and its icon follows
                // dark mode. It is only placed into the text for users who are not logged in.
                val vipMark = ContextCompat.getDrawable(
                    mContext,
                    if (DeviceUtils.isDarkMode()) R.drawable.ic_vip_plus_dark else R.drawable.ic_vip_plus_light
                )!!.apply {
                    setBounds(0, 0, 90, 45)
                }.let { VipDrawableSpan(it) }
                if (loadedTranslation) {
                    loadingLayout.setGoneIf(true)
                    translationTv.setVisibleIf(true)
                    // The underline is added with a bitwise or, so the paint's other flags stay
                    // set.
                    translationTv.paint.flags = translationTv.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    translationTv.text = if (UserSession.isLoggedIn()) {
                        mContext.getString(R.string.check_translation)
                    } else {
                        // The leading "#" is replaced by the VIP mark
                        SpannableString("#${mContext.getString(R.string.check_translation)}").apply {
                            // The span covers index 0 up to 1, which is exactly the prefixed "#".
                            setSpan(vipMark, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    translationTv.setTextColor(ContextCompat.getColor(mContext, R.color.pitaya_pink))
                    // A tap removes the link styling, hides the link and shows the loading layout,
                    // then fetches the translation. The coroutine is launched only when the
                    // context is a PaxBaseActivity.
                    translationTv.setOnClickListener {
                        // Clears only the underline bit, using and with the inverse, so the other
                        // paint flags survive.
                        translationTv.paint.flags = translationTv.paint.flags and Paint.UNDERLINE_TEXT_FLAG.inv()
                        translationTv.setGoneIf(true)
                        loadingLayout.setVisibleIf(true)
                        translationTv.setTextColor(com.bumptech.glide.d_2.h(mContext, R.attr.mainTextColor))
                        if (!sentence.isBlank()) {
                            (mContext as? PaxBaseActivity)?.launch {
                                val translation = TranslationController.translateSentence(sentence)
                                // Discards the result when the holder was rebound to another
                                // sentence while the request ran.
                                if (translationTv.getTag(R.id.mTranslationTv) != sentence) return@launch
                                loadingLayout.setGoneIf(true)
                                translationTv.setVisibleIf(true)
                                translationTv.text = translation
                            }
                        }
                    }
                } else {
                    // Resets the underline, colour and click listener that a recycled holder may
                    // carry from a link-state row, then shows the loading layout until the fetch
                    // below returns.
                    translationTv.paint.flags = translationTv.paint.flags and Paint.UNDERLINE_TEXT_FLAG.inv()
                    translationTv.setTextColor(com.bumptech.glide.d_2.h(mContext, R.attr.mainTextColor))
                    translationTv.setOnClickListener(null)
                    translationTv.setGoneIf(true)
                    loadingLayout.setVisibleIf(true)
                }
                // Automatic fetch for rows whose flag is false. Unlike the tap path, it calls
                // translationCallback after the text is set, and only when the tag still matches.
                if (!sentence.isBlank() && !loadedTranslation) {
                    (mContext as? PaxBaseActivity)?.let { activity ->
                        activity.launch {
                            val translation = TranslationController.translateSentence(sentence)
                            if (translationTv.getTag(R.id.mTranslationTv) != sentence) return@launch
                            loadingLayout.setGoneIf(true)
                            translationTv.setVisibleIf(true)
                            translationTv.text = translation
                            translationCallback?.invoke()
                        }
                    }
                }
                val padding = SizeUtils.dp2px(16f)
                (helper.getView<View>(R.id.mRootView).parent as? ViewGroup)?.setPadding(padding, 0, padding, 0)
            }

            // Phrase row: dataObj is (word, phrases), where each phrase is a (text, translation)
            // pair. A null or empty phrase list returns without binding.
            3 -> {
                val pair = translationItem?.dataObj as? Pair<String, List<Pair<String, String>>?> ?: return
                val word = pair.first
                val phraseList = pair.second
                if (phraseList.isNullOrEmpty()) return
                helper.getView<TextView>(R.id.mSeeMorePhraseTv).apply {
                    // Opens a bottom sheet listing every phrase, with dividers between the rows
                    // and a close button.
                    setOnClickListener {
                        val activity = mContext as AppCompatActivity
                        val dialogView = View.inflate(activity, R.layout.dialog_word_phrase_list, null)
                        // Declared before the dialog exists so the close listener can refer to it;
                        // it is assigned right after show.
                        var dialog: BottomSheetDialog? = null
                        dialogView.findViewById<View>(R.id.mCloseBtn).setOnClickListener { dialog?.dismiss() }
                        dialogView.findViewById<RecyclerView>(R.id.mWordPhraseList).apply {
                            setHasFixedSize(true)
                            layoutManager = LinearLayoutManager(activity)
                            val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                            activity.getDrawable(R.drawable.shape_divider_light_gray)?.let { decoration.setDrawable(it) }
                            addItemDecoration(decoration)
                            adapter = WordPhraseListAdapter(phraseList, "")
                        }
                        val bottomSheetDialog = BottomSheetDialog(activity)
                        bottomSheetDialog.setContentView(dialogView)
                        // Lets the content's own background show through the sheet
                        bottomSheetDialog.window?.findViewById<View>(MaterialR.id.design_bottom_sheet)
                            ?.setBackgroundResource(android.R.color.transparent)
                        ScreenUtils.configBottomSheet(bottomSheetDialog, true)
                        bottomSheetDialog.show()
                        dialog = bottomSheetDialog
                    }
                    // The see-more link appears only when there are more phrases than the row
                    // lists: with 3 phrases it is gone, with 4 it shows.
                    setGoneIf(phraseList.size <= 3)
                }
                val phraseListContainer = helper.getView<ViewGroup>(R.id.mPhraseList)
                // Cleared first because the holder may still contain another word's phrase rows.
                phraseListContainer.removeAllViews()
                // Only the first three phrases are listed here
                phraseList.forEachIndexed { index, pair ->
                    if (index > 2) return@forEachIndexed
                    View.inflate(mContext, R.layout.item_phrase_list, null).apply {
                        val mTv = findViewById<View>(R.id.mTv)
                        // The label is INVISIBLE rather than GONE on every row but the first, so
                        // it keeps its space and the rows line up.
                        mTv.setInvisibleIf(index != 0)
                        findViewById<TextView>(R.id.mPhraseNum).apply {
                            // Numbered from 1 with a trailing dot, so the third row shows "3.".
                            text = "${index + 1}."
                        }
                        findViewById<TextView>(R.id.mPhraseWord).apply {
                            text = pair.first
                            // Marks the looked-up word inside each phrase, ignoring case.
                            MiscUtils.highlightKeywords(this, arrayOf(word), ignoreCase = true, isWordFilter = false)
                        }
                        findViewById<TextView>(R.id.mPhraseTranslation).apply {
                            text = pair.second
                        }
                        phraseListContainer.addView(this)
                    }
                }
                if (isCompact) {
                    helper.getView<View>(R.id.mRootView).apply {
                        setBackgroundResource(R.drawable.shape_gray_stroke_bg_radius_161)
                        val padding = SizeUtils.dp2px(16f)
                        setPadding(padding, padding, padding, padding)
                    }
                }
                else {
                    val padding = SizeUtils.dp2px(16f)
                    (helper.getView<View>(R.id.mRootView).parent as? ViewGroup)?.setPadding(padding, 0, padding, 0)
                }
            }

            // Example row: dataObj is (word, sentences). A null or empty sentence list returns
            // without binding.
            4 -> {
                val pair = translationItem?.dataObj as? Pair<String, List<SentenceTranslation>?> ?: return
                val word = pair.first
                val sentenceList = pair.second
                if (sentenceList.isNullOrEmpty()) return
                val exampleSentenceLayout = helper.getView<LinearLayoutCompat>(R.id.mExampleSentenceLayout)
                exampleSentenceLayout.removeAllViews()
                // Up to three sentences; a missing one is skipped
                for (index in 0..<3) {
                    // runCatching absorbs the index error for sentences that do not exist. With
                    // two sentences, index 2 throws at sentenceList[2] before addView runs, so
                    // only two rows are added. Any other exception in a row is absorbed the same
                    // way.
                    runCatching {
                        View.inflate(mContext, R.layout.item_example_sentence_list, null).apply {
                            val mTv = findViewById<View>(R.id.mTv)
                            mTv.setInvisibleIf(index != 0)
                            findViewById<TextView>(R.id.mSentenceNumTv).apply {
                                text = "${index + 1}."
                            }
                            findViewById<GetWordTextView>(R.id.mSentenceContentTv).apply {
                                // The sentence is trimmed before it is set, and the looked-up word
                                // is marked as a whole word, ignoring case.
                                text = sentenceList[index].sentence?.trim()
                                MiscUtils.highlightKeywords(this, arrayOf(word), ignoreCase = true, isWordFilter = true)
                                WordDictionaryUtils.bindWordTextView(this, mContext as? PaxBaseActivity)
                                ReadAppearanceConfig.applyTypefaceNoBold(this)
                            }
                            findViewById<GetWordTextView>(R.id.mSentenceTranslationTv).apply {
                                text = sentenceList[index].translation?.trim()
                                WordDictionaryUtils.bindWordTextView(this, mContext as? PaxBaseActivity)
                                ReadAppearanceConfig.applyTypefaceNoBold(this)
                            }
                            exampleSentenceLayout.addView(this)
                        }
                    }
                }
                helper.getView<TextView>(R.id.mSeeMoreSentenceTv).apply {
                    // Opens every sentence in a bottom sheet with a title and a close button. The
                    // dialog reference is assigned after show, as in the phrase sheet.
                    setOnClickListener {
                        val activity = mContext as AppCompatActivity
                        val dialogView = View.inflate(activity, R.layout.dialog_word_example_sentence_list, null)
                        var dialog: BottomSheetDialog? = null
                        dialogView.findViewById<View>(R.id.mCloseBtn).setOnClickListener { dialog?.dismiss() }
                        dialogView.findViewById<TextView>(R.id.mTitleTv).text =
                            com.bumptech.glide.e.h("更多例句", "Sentences")
                        dialogView.findViewById<RecyclerView>(R.id.mWordExampleSentenceList).apply {
                            setHasFixedSize(true)
                            layoutManager = LinearLayoutManager(activity)
                            adapter = WordExampleSentenceListAdapter(sentenceList, arrayOf(word))
                        }
                        val bottomSheetDialog = BottomSheetDialog(activity)
                        bottomSheetDialog.setContentView(dialogView)
                        // Lets the content's own background show through the sheet
                        bottomSheetDialog.window?.findViewById<View>(MaterialR.id.design_bottom_sheet)
                            ?.setBackgroundResource(android.R.color.transparent)
                        ScreenUtils.configBottomSheet(bottomSheetDialog, true)
                        bottomSheetDialog.show()
                        dialog = bottomSheetDialog
                    }
                    // Shown only when there are more sentences than the three this row can
                    // display.
                    setGoneIf(sentenceList.size <= 3)
                }
                if (isCompact) {
                    helper.getView<View>(R.id.mRootView).apply {
                        setBackgroundResource(R.drawable.shape_gray_stroke_bg_radius_161)
                        val padding = SizeUtils.dp2px(16f)
                        setPadding(padding, padding, padding, padding)
                    }
                }
                else {
                    val padding = SizeUtils.dp2px(16f)
                    (helper.getView<View>(R.id.mRootView).parent as? ViewGroup)?.setPadding(padding, 0, padding, 0)
                }
            }

            // Source-sentence row: dataObj is (word, sentence), and either part may be null. The
            // branch returns without binding when the cast fails or either part is null or blank.
            6 -> {
                val pair = translationItem?.dataObj as? Pair<String?, String?>
                val word = pair?.first
                val sentence = pair?.second
                if (word.isNullOrBlank() || sentence.isNullOrBlank()) return
                helper.getView<GetWordTextView>(R.id.mSentenceContentTv).apply {
                    text = sentence
                    // Marks the looked-up word in the sentence as a whole word, ignoring case.
                    MiscUtils.highlightKeywords(this, arrayOf(word), ignoreCase = true, isWordFilter = true)
                    WordDictionaryUtils.bindWordTextView(this, mContext as? PaxBaseActivity)
                    ReadAppearanceConfig.applyTypefaceNoBold(this)
                }
                if (isCompact) {
                    helper.getView<View>(R.id.mRootView).apply {
                        setBackgroundResource(R.drawable.shape_gray_stroke_bg_radius_161)
                        val padding = SizeUtils.dp2px(16f)
                        setPadding(padding, padding, padding, padding)
                    }
                }
                else {
                    val padding = SizeUtils.dp2px(16f)
                    (helper.getView<View>(R.id.mRootView).parent as? ViewGroup)?.setPadding(padding, 0, padding, 0)
                }
            }

            // Relevant-info card: each section hides itself when its WordEntity field is missing,
            // and a failed cast returns without binding.
            8 -> {
                val wordEntity = translationItem?.dataObj as? WordEntity ?: return
                val rootView = helper.getView<ViewGroup>(R.id.mRootView)
                // Word root
                val wordRootLL = helper.getView<View>(R.id.mWordRootLL)
                val wordRootTv = helper.getView<TextView>(R.id.mWordRootTv)
                // Memorize method
                val memorizeLayout = helper.getView<View>(R.id.mMemorizeLayout)
                val memorizeTv = helper.getView<TextView>(R.id.mMemorizeTv)
                val memorizeTipsTv = helper.getView<TextView>(R.id.mMemorizeTipsTv)
                // Hidden when memorize_method is null or blank; the text is set either way.
                memorizeLayout.setGoneIf(wordEntity.memorize_method.isNullOrBlank())
                memorizeTipsTv.apply {
                    typeface = Typeface.createFromAsset(mContext.assets, "fonts/Nunito-Black.ttf")
                }
                memorizeTv.text = wordEntity.memorize_method
                // Word root text
                wordRootLL.setGoneIf(wordEntity.root_and_affixes.isNullOrEmpty())
                runCatching {
                    // Each root entry is read by index and formatted as "left-right", and the
                    // entries are joined by " + ". For example [["re","again"],["act","do"]]
                    // becomes "re-again + act-do". An entry with a null part contributes an empty
                    // string.
                    wordRootTv.text = wordEntity.root_and_affixes
                        ?.joinToString(" + ") textOfWordRoot@{
                            val left = it[0] ?: return@textOfWordRoot ""
                            val right = it[1] ?: return@textOfWordRoot ""
                            "$left-$right"
                        }
                    // Highlights every left part, with null ones treated as empty strings, then
                    // gives the plus separators their own colour.
                    val wordRoots = wordEntity.root_and_affixes?.map { it[0] ?: "" }?.toTypedArray()
                    MiscUtils.highlightKeywords(wordRootTv, wordRoots, foregroundColor = Color.parseColor("#eb3471"))
                    MiscUtils.highlightKeywords(wordRootTv, arrayOf("+"), foregroundColor = Color.parseColor(com.bumptech.glide.e.j("#3d000000", "#3dffffff")))
                }.onFailure {
                    wordRootLL.setGoneIf(true)
                }
                // Word paraphrase
                val expandTv = helper.getView<TextView>(R.id.mEnExplainExpandTv)
                val explainTv = helper.getView<GetWordTextView>(R.id.mWordEnExplainTv)
                val paraphraseLayout = helper.getView<View>(R.id.mWordEnExplainLL)
                val explain = wordEntity.explain
                // Hidden when the paraphrase is null or blank; the text is still set, to empty
                // when it is null.
                paraphraseLayout.setGoneIf(explain.isNullOrBlank())
                WordDictionaryUtils.bindWordTextView(explainTv, mContext as? PaxBaseActivity)
                explainTv.text = wordEntity.explain ?: ""
                ReadAppearanceConfig.applyTypeface(explainTv, false)
                if (isExpandable) {
                    // Collapses a long paraphrase once it is laid out
                    explainTv.post {
                        // lineCount is read before the lines are limited, so the link appears only
                        // when the full text needs more than four lines. Six lines shows it; four
                        // hides it.
                        expandTv.setGoneIf(explainTv.lineCount <= 4)
                        explainTv.maxLines = 4
                    }
                }
                expandTv.text = com.bumptech.glide.e.h("展开", "Unfold")
                // The current state is read from the view's height. Above 96dp counts as expanded
                // and collapses to four lines; otherwise maxLines goes to 1000 so the whole text
                // shows. The label switches to match.
                expandTv.setOnClickListener {
                    if (explainTv.height > SizeUtils.dp2px(96f)) {
                        explainTv.maxLines = 4
                        expandTv.text = com.bumptech.glide.e.h("展开", "Unfold")
                    }
                    else {
                        explainTv.maxLines = 1000
                        expandTv.text = com.bumptech.glide.e.h("收起", "Fold")
                    }
                }
                // Word participles
                run {
                    // Word forms become "name: value" pairs joined by " · ", so (past, went) and
                    // (done, gone) give "past: went · done: gone". A missing name or value becomes
                    // an empty string.
                    val wfsTextOf = wordEntity.basic?.wfs?.joinToString(" · ") { pair ->
                        "${pair.wf?.name ?: ""}: ${pair.wf?.value ?: ""}"
                    }
                    val wfsLayout = helper.getView<View>(R.id.mWordParticipleLL)
                    // Hidden when the joined text is null or blank, so a null or empty wfs list
                    // hides the section.
                    wfsLayout.setGoneIf(wfsTextOf.isNullOrBlank())
                    helper.getView<GetWordTextView>(R.id.mWordParticipleTv).apply {
                        WordDictionaryUtils.bindWordTextView(this, mContext as? PaxBaseActivity)
                        text = wfsTextOf
                        ReadAppearanceConfig.applyTypeface(this, false)
                        // Three passes run on the same text: the names get a muted colour, the
                        // values are marked as whole words, and the dot separators get their own
                        // colour.
                        val keys = wordEntity.basic?.wfs?.map { it.wf?.name ?: "" }?.toTypedArray()
                        MiscUtils.highlightKeywords(this, keys, foregroundColor = Color.parseColor(com.bumptech.glide.e.j("#52000000", "#52ffffff")))
                        val values = wordEntity.basic?.wfs?.map { it.wf?.value ?: "" }?.toTypedArray()
                        MiscUtils.highlightKeywords(this, values, isWordFilter = true)
                        MiscUtils.highlightKeywords(this, arrayOf("·"), foregroundColor = Color.parseColor(com.bumptech.glide.e.j("#3d000000", "#3dffffff")))
                    }
                }
                // Synonyms
                helper.getView<View>(R.id.mWordSynonymsLL).setGoneIf(wordEntity.synonyms.isNullOrEmpty())
                helper.getView<GetWordTextView>(R.id.mWordSynonymsTv).apply {
                    WordDictionaryUtils.bindWordTextView(this, mContext as? PaxBaseActivity)
                    // Synonyms arrive as a list and are joined by " / ", so ["big", "large"] shows
                    // as "big / large". The section is hidden when the list is null or empty.
                    text = wordEntity.synonyms?.joinToString(" / ") { it }
                    ReadAppearanceConfig.applyTypeface(this, false)
                    MiscUtils.highlightKeywords(this, wordEntity.synonyms?.toTypedArray(), isWordFilter = true)
                    MiscUtils.highlightKeywords(this, arrayOf("/"), foregroundColor = Color.parseColor(com.bumptech.glide.e.j("#3d000000", "#3dffffff")))
                }
                // Antonyms
                helper.getView<View>(R.id.mWordAntonymsLL).setGoneIf(wordEntity.antonyms.isNullOrBlank())
                helper.getView<GetWordTextView>(R.id.mWordAntonymsTv).apply {
                    WordDictionaryUtils.bindWordTextView(this, mContext as? PaxBaseActivity)
                    // Antonyms arrive as one string split on comma plus space, so "hot, warm"
                    // shows as "hot / warm". A comma with no space after it is not split.
                    val antonyms = wordEntity.antonyms?.split(", ")
                    text = antonyms?.joinToString(" / ") { it }
                    ReadAppearanceConfig.applyTypeface(this, false)
                    MiscUtils.highlightKeywords(this, antonyms?.toTypedArray(), isWordFilter = true)
                    MiscUtils.highlightKeywords(this, arrayOf("/"), foregroundColor = Color.parseColor(com.bumptech.glide.e.j("#3d000000", "#3dffffff")))
                }
                // Applies the same compact and non-compact padding rule as the other rows, so this
                // card matches the others in compact mode.
                if (isCompact) {
                    helper.getView<View>(R.id.mRootView).apply {
                        setBackgroundResource(R.drawable.shape_gray_stroke_bg_radius_161)
                        val padding = SizeUtils.dp2px(16f)
                        setPadding(padding, padding, padding, padding)
                    }
                }
                else {
                    val padding = SizeUtils.dp2px(16f)
                    (helper.getView<View>(R.id.mRootView).parent as? ViewGroup)?.setPadding(padding, 0, padding, 0)
                }
                // Notifies the listener once the card is laid out
                rootView.post {
                    translationCallback?.invoke()
                }
            }
        }
    }
}
