/*
 * Binds the pages of a word-recite pager, where each item is either a word page or an end-of-group
 * page. For a word page, `convert` fills the word, phonetics, meanings, web meanings, word forms,
 * phrases and example sentences from `item.info`, and attaches listener objects that receive this
 * adapter. It may also auto-click a speak control when the page's position equals
 * `currentPlayingPosition`. The host sets the public flags and ids before binding, and they decide
 * which controls are visible. For the end page, the adapter asks over EventBus whether the current
 * group is complete and sets the next-group button from the reply.
 */
package com.mobile.shannon.pax.study.word.wordrecite.recite

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.lib.core.study.word.recite.ReciteWordCache
import app.common.lib.core.study.word.recite.listener.PhraseAudioClickListener
import app.common.lib.core.study.word.recite.listener.ReverseAudioClickListener
import app.common.lib.core.study.word.recite.listener.ReviewCompleteClickListener
import app.common.lib.core.study.word.recite.listener.TranslationToggleListener
import app.common.lib.core.study.word.recite.listener.UkPhoneticClickListener
import app.common.lib.core.study.word.recite.listener.UkSpeakClickListener
import app.common.lib.core.study.word.recite.listener.UsPhoneticClickListener
import app.common.lib.core.study.word.recite.listener.UsSpeakClickListener
import app.common.lib.core.study.word.recite.listener.WebPhraseSpeakListener
import app.common.lib.core.study.word.recite.listener.WordAddToNotebookListener
import app.common.lib.core.study.word.recite.listener.WordCollectListener
import app.common.lib.core.study.word.recite.listener.WordFormMapper
import app.common.lib.core.study.word.recite.listener.WordPronounceListener
import app.common.lib.core.util.AudioSettings
import app.ext.android.view.gone
import app.ext.android.view.visible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.PaxApplication as BaseApplicationHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisUtil
import com.mobile.shannon.pax.dictionary.WordDictionaryUtils
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.entity.event.QueryCurrentWordGroupCompletedEvent
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import org.greenrobot.eventbus.EventBus
import prefs.PrefsHolder as BaseLayerDelegate
import unnamed.PhoneticLayoutRunnable
import unnamed.WordReciteClickListener

/**
 * Item types 0 and 1 map to the word and end-page layouts registered in `init`. Each
 * `WordTranslation` reports its own type. Null items bind nothing.
 */
class WordRecitePagerAdapter(translations: MutableList<WordTranslation?>) : BaseMultiItemQuickAdapter<WordTranslation, BaseViewHolder>(translations) {
    // 切换到 "pax_biz" 偏好文件后读取是否显示释义
    var showTranslation: Boolean = run {
        if (BaseLayerDelegate.spName != "pax_biz") {
            val sharedPreferences = BaseApplicationHolder.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            BaseLayerDelegate.sharedPreferences = sharedPreferences
            BaseLayerDelegate.editor = sharedPreferences.edit()
            BaseLayerDelegate.spName = "pax_biz"
        }
        BaseLayerDelegate.sharedPreferences.getBoolean("WORD_LIST_SHOW_TRANSLATION", true)
    }

    /**
     * Must be assigned before any code reads it, since reading an unassigned lateinit property
     * throws.
     */
    lateinit var onBackCallback: () -> Unit
    var onWordClick: ((String) -> Unit)? = null

    var tableId = 0
    /**
     * Only the page whose adapter position equals this value starts audio while it is bound. The
     * default of -1 is the starting value.
     */
    var currentPlayingPosition = -1
    /**
     * Sent together with `tableId` in the completion query on the end page.
     */
    var groupId = 0

    var showPlayButton = false
    /**
     * Decides which of the star and notebook icons a word page shows. Exactly one of the two is
     * visible.
     */
    var isRecallMode = true
    /**
     * Decides whether the end page shows `mNextBtn1`.
     */
    var showNextButton = true

    /**
     * Like `onBackCallback`, these must be set before they are read.
     */
    lateinit var onNextGroupCallback: () -> Unit
    lateinit var onRestartCallback: () -> Unit

    init {
        addItemType(0, R.layout.item_layout_recite_word)
        addItemType(1, R.layout.item_layout_recite_mark)
    }

    override fun convert(holder: BaseViewHolder, item: WordTranslation?) {
        if (item != null) {
            when (holder.itemViewType) {
                0 -> {
                    if (item.info != null) {
                        // With no `youdao` data the bind stops here. The recycled holder then
                        // keeps whatever the previous bind left in its views.
                        val youdaoInfo = item.info!!.youdao ?: return
                        val wordViewCl = holder.getView<ViewGroup>(R.id.mWordViewCl)
                        val wordMarkCl = holder.getView<ViewGroup>(R.id.mWordMarkCl)
                        val mShowMeaningIv = holder.getView<ImageView>(R.id.mShowMeaningIv)
                        // The listener receives the icon, this adapter and both containers, so it
                        // can work with `showTranslation` and the two views.
                        mShowMeaningIv.setOnClickListener(TranslationToggleListener(mShowMeaningIv, this, wordViewCl, wordMarkCl))
                        // Exactly one of the two containers is visible. With `showTranslation`
                        // true the full word view shows; otherwise the mark view shows.
                        if (showTranslation) {
                            mShowMeaningIv.setImageResource(R.drawable.icon_show_eye)
                            wordViewCl.visibility = View.VISIBLE
                            wordMarkCl.visibility = View.GONE
                        } else {
                            mShowMeaningIv.setImageResource(R.drawable.icon_hidden_meaning)
                            wordViewCl.visibility = View.GONE
                            wordMarkCl.visibility = View.VISIBLE
                        }

                        val mStarIv = holder.getView<ImageView>(R.id.mStarIv)
                        mStarIv.visibility = if(isRecallMode)View.GONE else View.VISIBLE
                        // The star is red when `item.word` is in the shared
                        // `ReciteWordCache.collectedWords`.
                        if (ReciteWordCache.collectedWords.contains(item.word)) {
                            mStarIv.setImageResource(R.drawable.icon_star_red)
                        } else {
                            mStarIv.setImageResource(R.drawable.icon_unstar)
                        }
                        mStarIv.setOnClickListener(WordCollectListener(mStarIv, this, item))

                        val mSaveNotebookIv = holder.getView<ImageView>(R.id.mSaveNotebookIv)
                        mSaveNotebookIv.visibility = if(isRecallMode) View.VISIBLE else View.GONE
                        mSaveNotebookIv.setOnClickListener(WordAddToNotebookListener(this, youdaoInfo, item))

                        val mPronounceIv = holder.getView<ImageView>(R.id.mPronounceIv)
                        mPronounceIv.visibility = if(showPlayButton) View.VISIBLE else View.GONE
                        mPronounceIv.setOnClickListener(WordPronounceListener(this, youdaoInfo))

                        val mSingleWordTv = holder.getView<GetWordTextView>(R.id.mSingleWordTv)
                        val mWordBigTV = holder.getView<GetWordTextView>(R.id.mWordBigTV)

                        mSingleWordTv.text = youdaoInfo.query
                        mWordBigTV.text = youdaoInfo.query

                        // Both casts require the adapter's context to be a `PaxBaseActivity`. Any
                        // other context throws `ClassCastException`.
                        WordDictionaryUtils.bindGetWord(mSingleWordTv, mContext as PaxBaseActivity)
                        WordDictionaryUtils.bindGetWord(mWordBigTV, mContext as PaxBaseActivity)

                        // A null or blank phonetic gives an empty tag; otherwise it is wrapped in
                        // brackets, so "həˈləʊ" becomes "[həˈləʊ]". Each tag is written to two
                        // text views.
                        val ukPhoneticTag = if (youdaoInfo.basic?.ukPhonetic.isNullOrBlank()) "" else "[${youdaoInfo.basic?.ukPhonetic}]"
                        val usPhoneticTag = if (youdaoInfo.basic?.usPhonetic.isNullOrBlank()) "" else "[${youdaoInfo.basic?.usPhonetic}]"

                        val mUkSpeakLL = holder.getView<LinearLayout>(R.id.mUkSpeakLL)
                        val mUsSpeakLL = holder.getView<LinearLayout>(R.id.mUsSpeakLL)

                        val mUkSpeakCl = holder.getView<ViewGroup>(R.id.mUkSpeakCl)
                        val mUsSpeakCl = holder.getView<ViewGroup>(R.id.mUsSpeakCl)
                        val mUkRealSpeakIv = holder.getView<ViewGroup>(R.id.mUkRealSpeakIv)
                        val mUsRealSpeakIv = holder.getView<ViewGroup>(R.id.mUsRealSpeakIv)

                        val mUkSpeakIv = holder.getView<ImageView>(R.id.mUkSpeakIv)
                        val mUsSpeakIv = holder.getView<ImageView>(R.id.mUsSpeakIv)
                        val mUkSpeakIcon = holder.getView<ImageView>(R.id.mUkSpeakIcon)
                        val mUsSpeakIcon = holder.getView<ImageView>(R.id.mUsSpeakIcon)
                        val mUkPhoneticIv = holder.getView<ImageView>(R.id.mUkPhoneticIv)
                        val mUsPhoneticIv = holder.getView<ImageView>(R.id.mUsPhoneticIv)

                        holder.getView<TextView>(R.id.mUkPhonetic).text = ukPhoneticTag
                        holder.getView<TextView>(R.id.mUsPhonetic).text = usPhoneticTag
                        holder.getView<TextView>(R.id.mUkPhonetic1).text = ukPhoneticTag
                        holder.getView<TextView>(R.id.mUsPhonetic1).text = usPhoneticTag

                        mUkPhoneticIv.setOnClickListener(UkPhoneticClickListener(this, mUkRealSpeakIv, mUsRealSpeakIv, youdaoInfo, mUsSpeakIcon))
                        mUsPhoneticIv.setOnClickListener(UsPhoneticClickListener(this, mUsRealSpeakIv, mUkRealSpeakIv, youdaoInfo, mUkSpeakIcon))

                        mUkSpeakCl.setOnClickListener(UkSpeakClickListener(youdaoInfo, mUkSpeakIv))
                        // Each accent's real-speak view is shown only while that accent is enabled
                        // in `AudioSettings`. The auto-play block below checks the same settings.
                        mUkRealSpeakIv.visibility = if (AudioSettings.isUkAccentEnabled()) View.VISIBLE else View.GONE
                        mUkRealSpeakIv.setOnClickListener(PhraseAudioClickListener(youdaoInfo, mUkSpeakIcon))
                        mUsSpeakCl.setOnClickListener(UsSpeakClickListener(youdaoInfo, mUsSpeakIv))
                        mUsRealSpeakIv.visibility = if (AudioSettings.isUsAccentEnabled()) View.VISIBLE else View.GONE
                        mUsRealSpeakIv.setOnClickListener(ReverseAudioClickListener(youdaoInfo, mUsSpeakIcon))

                        // A view keeps only one click listener, so this replaces the
                        // `UsSpeakClickListener` set on the same view above. Taps and
                        // `performClick` on `mUsSpeakCl` both reach `WebPhraseSpeakListener`.
                        holder.getView<ViewGroup>(R.id.mUsSpeakCl).setOnClickListener(WebPhraseSpeakListener(youdaoInfo, mUsSpeakIv))

                        mUkSpeakLL.orientation = LinearLayout.HORIZONTAL

                        // Posting queues the runnable on the view's message queue, so it runs
                        // after this bind returns rather than during it.
                        mUkSpeakLL.post(PhoneticLayoutRunnable(0, mUkSpeakCl, mUsSpeakCl, mUkSpeakLL))

                        mUsSpeakLL.orientation = LinearLayout.HORIZONTAL

                        mUsSpeakLL.post(PhoneticLayoutRunnable(1, mUkRealSpeakIv, mUsRealSpeakIv, mUsSpeakLL))

                        // 释义
                        val mMeaningsStv = holder.getView<ViewGroup>(R.id.mMeaningsStv)
                        // Holders are recycled, so the old meaning rows must be removed first;
                        // otherwise rows from earlier words would pile up.
                        mMeaningsStv.removeAllViews()
                        youdaoInfo.basic?.explains?.map {
                            // Each explanation is split at its first dot. For example, "n.
                            // greeting" gives "n" and " greeting", which become the pair ("n.", "
                            // greeting"). A string with no dot, such as "greeting", gives an empty
                            // first part, and the whole string becomes the second part.
                            val word = it.substringBefore(".", "")
                            val find = it.substringAfter(".")
                            Pair(if (word.isBlank()) word else "$word.", find)
                        }?.forEach {
                            LayoutInflater.from(mContext).inflate(R.layout.item_layout_word_translation, null).let { rootView ->
                                rootView.findViewById<TextView>(R.id.mWordTv).apply {
                                    // The part-of-speech label is hidden when the split found no
                                    // dot.
                                    visibility = if (it.first.isBlank())View.GONE else View.VISIBLE
                                    text = it.first
                                }
                                rootView.findViewById<TextView>(R.id.mWordTranslationTV).apply {
                                    text = it.second
                                }
                                mMeaningsStv.addView(rootView)
                            }
                        }

                        // 网络释义
                        val networkInfo = youdaoInfo.web?.firstOrNull {
                            // The first web entry whose key matches the query, ignoring case, is
                            // treated as the web meaning. Its values are joined with "; ".
                            it.key.equals(youdaoInfo.query, true)
                        }

                        if (networkInfo == null) {
                            holder.getView<View>(R.id.mWordTranslationFromNetworkLL).gone()
                        } else {
                            holder.getView<View>(R.id.mWordTranslationFromNetworkLL).visible()
                            holder.getView<TextView>(R.id.mWordTranslationFromNetworkTv).text = networkInfo.value?.joinToString("; ")
                        }

                        // 翻译
                        if (youdaoInfo.translation.isNullOrEmpty()) {
                            holder.getView<View>(R.id.mWordTranslationFromNetworkLL1).gone()
                        } else {
                            holder.getView<View>(R.id.mWordTranslationFromNetworkLL1).visible()
                            holder.getView<TextView>(R.id.mWordTranslationFromNetworkTv1).text = youdaoInfo.translation?.joinToString("; ")
                        }

                        // 单词变形
                        val wfsText = youdaoInfo.basic?.wfs?.joinToString(" / ", transform = WordFormMapper.INSTANCE)

                        if (wfsText == null) {
                            holder.getView<TextView>(R.id.mWordParticipleTv).visibility = View.GONE
                        } else {
                            holder.getView<TextView>(R.id.mWordParticipleTv).visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.mWordParticipleTv).text = wfsText
                        }

                        // 短语
                        val phrasesLl = holder.getView<ViewGroup>(R.id.mPhrasesLl)

                        // Phrases come from the web entries whose key is not the query and whose
                        // value list is non-empty. Their values are joined with ";", without the
                        // space the web meaning uses.
                        phrasesLl.removeAllViews()
                        youdaoInfo.web
                                ?.filterNot { it.key.equals(youdaoInfo.query, true) }
                                ?.filter { it.value.isNullOrEmpty().not() }
                                ?.map {
                                    it.key to it.value!!.joinToString(";")
                                }
                                ?.forEach {
                                    LayoutInflater.from(mContext).inflate(R.layout.item_layout_phrases, null).let { phrasesRoot ->
                                        phrasesRoot.findViewById<TextView>(R.id.mPhraseWord).let { phraseTv ->
                                            phraseTv.text = it.first
                                        }
                                        phrasesRoot.findViewById<TextView>(R.id.mPhraseTranslation).let { translationTv ->
                                            translationTv.text = it.second
                                        }
                                        phrasesLl.addView(phrasesRoot)
                                    }
                                }

                        // 例句
                        val mSamplesRv = holder.getView<RecyclerView>(R.id.mSamplesRv)

                        // Each bind with sentences installs a fresh
                        // `WordReciteExampleSentenceAdapter` that highlights `item.word`. Setting
                        // the adapter to null otherwise clears sentences left from a recycled
                        // holder.
                        item.info!!.sentences.let { sentences ->
                            if (sentences.isNullOrEmpty().not()) {
                                mSamplesRv.setHasFixedSize(true)
                                mSamplesRv.layoutManager = LinearLayoutManager(mSamplesRv.context)
                                mSamplesRv.adapter = WordReciteExampleSentenceAdapter(sentences!!).apply {
                                    this.highlightWord = item.word
                                }
                            } else {
                                mSamplesRv.adapter = null
                            }
                        }

                        // 检查是否要播放语音
                        if (holder.adapterPosition == currentPlayingPosition) {
                            if (AudioSettings.isUkAccentEnabled()) {
                                if (showTranslation) {
                                    mUkSpeakCl.performClick()
                                    (mUsSpeakIv.drawable as? AnimationDrawable)?.let {
                                        it.selectDrawable(0)
                                        it.stop()
                                    }
                                } else {
                                    mUkRealSpeakIv.performClick()
                                    (mUsSpeakIcon.drawable as? AnimationDrawable)?.let {
                                        it.selectDrawable(0)
                                        it.stop()
                                    }
                                }
                            } else if (AudioSettings.isUsAccentEnabled()) {
                                if (showTranslation) {
                                    // Because of the listener replacement above, this click runs
                                    // `WebPhraseSpeakListener`.
                                    mUsSpeakCl.performClick()
                                    (mUkSpeakIv.drawable as? AnimationDrawable)?.let {
                                        it.selectDrawable(0)
                                        it.stop()
                                    }
                                } else {
                                    mUsRealSpeakIv.performClick()
                                    (mUkSpeakIcon.drawable as? AnimationDrawable)?.let {
                                        it.selectDrawable(0)
                                        it.stop()
                                    }
                                }
                            }

                        }
                    }
                }

                // The end-of-group page shows its buttons, each wired to a
                // `WordReciteClickListener` with a distinct code and this adapter.
                1 -> {
                    holder.getView<Button>(R.id.mNextBtn).let { nextBtn ->
                        nextBtn.setOnClickListener(WordReciteClickListener(1, this))
                    }

                    holder.getView<Button>(R.id.mNextBtn1).let { nextBtn ->
                        nextBtn.setOnClickListener(WordReciteClickListener(0, this))
                        nextBtn.visibility = if (showNextButton)View.VISIBLE else View.GONE
                    }
                    // This report runs every time the end page is bound, not when a button is
                    // tapped. The same holds for the "complete" report further down.
                    AnalysisUtil.report(AnalysisCategory.STUDY, AnalysisEvent.WORD_RECITE_END_BUTTON_CLICK, arrayListOf("next"))

                    holder.getView<Button>(R.id.mFinishBtn).let { finishBtn ->
                        holder.getView<Button>(R.id.mNextGroupBtn).let { nextGroupBtn ->
                            nextGroupBtn.visibility = if (tableId == 0) View.GONE else View.VISIBLE

                            // `completed` is read right after `post` returns. It only reflects a
                            // subscriber that invokes the callback during `post`. Otherwise it
                            // stays false, and the button is left enabled as "finish review".
                            var completed = false

                            EventBus.getDefault().post(QueryCurrentWordGroupCompletedEvent(this.tableId, this.groupId) {
                                completed = it
                            })

                            // A completed group disables the button and labels it as reviewed,
                            // with no listener attached. Otherwise it is enabled and gets a
                            // `ReviewCompleteClickListener` holding the button and this adapter.
                            if (completed) {
                                nextGroupBtn.isEnabled = false
                                nextGroupBtn.text = nextGroupBtn.context.getString(R.string.reviewed)
                            } else {
                                nextGroupBtn.isEnabled = true
                                nextGroupBtn.text = nextGroupBtn.context.getString(R.string.finish_review)
                                nextGroupBtn.setOnClickListener(ReviewCompleteClickListener(nextGroupBtn, this))
                            }
                        }
                        AnalysisUtil.report(AnalysisCategory.STUDY, AnalysisEvent.WORD_RECITE_END_BUTTON_CLICK, arrayListOf("complete"))
                        // The finish button gets a `WordReciteClickListener` with code 2 and this
                        // adapter.
                        finishBtn.setOnClickListener(WordReciteClickListener(2, this))
                    }
                }
            }
        }
    }
}
