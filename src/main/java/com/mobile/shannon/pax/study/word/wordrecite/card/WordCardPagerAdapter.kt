/*
 * Binds word cards and a trailing summary card for the recite pager. A type 0 item is drawn only
 * when it is a WordTranslation with youdao info and a non-blank query; otherwise convert returns
 * and leaves the card's views as they are. A full bind wires these parts: the
 * translation-visibility toggle from PaxPrefs, the position label, the mastered button whose state
 * is loaded on the IO dispatcher, the remove button, a reused nested translation list, and the
 * word and phonetic views. Phonetic views go through one WordPhoneticBinder per bind, which is
 * rerun from several places. Type 1 items go to convertSummary.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.dictionary.WordDictionaryUtils
import com.mobile.shannon.pax.dictionary.translation.TranslationAdapter
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseAdapter
import com.mobile.shannon.pax.widget.MiddleDividerItemDecoration
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.entity.event.OnWordCardButtonClickEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf

/**
 * 单词卡背诵模式 Adapter
 */
class WordCardPagerAdapter(words: MutableList<WordStudy>) : WordReciteBaseAdapter(words) {
    fun getAdapterContext(): android.content.Context = mContext

    // 是否显示删除按钮
    var showRemoveButton = false

    /**
     * The opt-in covers the GlobalScope launches below for mastered events and deletion.
     */
    @OptIn(DelicateCoroutinesApi::class)
    override fun convert(helper: BaseViewHolder, item: WordStudy?) {
        // A null item draws nothing.
        item ?: return
        when (helper.itemViewType) {
            0 -> {
                // 单词卡片
                val translation = item as? WordTranslation
                val youdao = translation?.info?.youdao
                if (translation?.info != null && youdao != null) {
                    // 非空判断
                    val query = youdao.query
                    if (query.isNullOrBlank()) return
                    // 初始化音标、音标切换按钮、发音按钮、翻译列表、整个释义布局
                    val phoneticTv: TextView = helper.getView(R.id.mPhoneticTv)
                    val phoneticToggle: TextView = helper.getView(R.id.mAudioSwitchBtn)
                    val phoneticIv: ImageView = helper.getView(R.id.mAudioIv)
                    val translationList: RecyclerView = helper.getView(R.id.mTranslateList)
                    val translationLayout: ViewGroup = helper.getView(R.id.mTranslateLayout)
                    // The binder is invoked as a function at the end of this bind, after an accent
                    // switch, and from the translation adapter's callback, so all three act on
                    // this card's youdao data and views.
                    val collectionContext = WordPhoneticBinder(youdao, phoneticToggle, phoneticTv, phoneticIv)
                    // 释义可见按钮
                    val visibleBtn: ImageView = helper.getView(R.id.mVisibleBtn)
                    visibleBtn.setOnClickListener {
                        // The eye shows or covers the translations of this card and of those bound later.
                        PaxPrefs.setWordListShowTranslation(!PaxPrefs.wordListShowTranslation)
                        // Rebinding every item applies the flipped preference to cards already on
                        // screen, not just this one.
                        notifyDataSetChanged()
                    }
                    val visible = PaxPrefs.wordListShowTranslation
                    // The list and the cover layout are shown one at a time, with the eye icon
                    // matching the preference.
                    if (visible) {
                        visibleBtn.setImageResource(R.drawable.ic_eye1)
                        translationList.setVisibleIf(true)
                        translationLayout.setInvisibleIf(true)
                    } else {
                        visibleBtn.setImageResource(R.drawable.ic_eye_close1)
                        translationList.setInvisibleIf(true)
                        translationLayout.setVisibleIf(true)
                    }
                    // 索引
                    val indexTv = helper.getView<TextView>(R.id.mIndexTv)
                    // The total leaves out the trailing summary card. With three words plus the
                    // summary, data.size is 4 and the second card reads 2/3.
                    indexTv.text = "${helper.adapterPosition + 1}/${data.size - 1}"
                    // 是否掌握
                    val mMasteredBtn: ImageView = helper.getView(R.id.mMasteredBtn)
                    // Marking a word mastered removes it from study in the activity's scope, but
                    // only when the context is a PaxBaseActivity. It posts the mastered event on
                    // GlobalScope either way.
                    val onMastered: () -> Unit = {
                        mMasteredBtn.setImageResource(R.drawable.ic_yes_white)
                        mMasteredBtn.background = ContextCompat.getDrawable(mContext, R.drawable.shape_light_stroke_green_corner_25)
                        (mContext as? PaxBaseActivity)?.launch { removeWordFromStudy(translation) }
                        GlobalScope.launch { postMasteredEvent(youdao) }
                    }
                    // This is the reverse path. The check icon follows dark mode, and the word is
                    // synced back to the book instead of removed.
                    val onUnmastered: () -> Unit = {
                        mMasteredBtn.setImageResource(if (DeviceUtils.isDarkMode()) R.drawable.ic_yes_white else R.drawable.ic_yes)
                        mMasteredBtn.background = ContextCompat.getDrawable(mContext, R.drawable.shape_light_stroke_btn_bg)
                        (mContext as? PaxBaseActivity)?.launch { syncWordToBook(translation) }
                        GlobalScope.launch { postCancelMasteredEvent(youdao) }
                    }
                    // refreshMasteredButton gets both callbacks and the button and decides between
                    // them there. It runs on the IO dispatcher rather than the binding thread.
                    com.bumptech.glide.d_2.i(mContext).launch(Dispatchers.IO) {
                        refreshMasteredButton(translation, mMasteredBtn, this@WordCardPagerAdapter, onUnmastered, onMastered)
                    }
                    // 删除
                    val removeBtn: ImageView = helper.getView(R.id.mRemoveBtn)
                    // A single adapter-wide flag decides this, so every card shows or hides the
                    // button alike.
                    removeBtn.visibility = if (showRemoveButton) View.VISIBLE else View.GONE
                    removeBtn.setOnClickListener {
                        // The delete event is posted before the coroutine is launched. GlobalScope
                        // is not tied to any lifecycle, so the removal goes on after the screen closes.
                        org.greenrobot.eventbus.EventBus.getDefault().post(OnWordCardButtonClickEvent(youdao.query, "delete"))
                        GlobalScope.launch { deleteWordFromBook(youdao) }
                    }
                    // 翻译列表
                    if (translationList.adapter == null) {
                        // Nested list setup runs only the first time a holder is bound. A recycled
                        // holder keeps its TranslationAdapter, decoration and layout manager, so
                        // the decoration is not added twice.
                        translationList.itemAnimator = null
                        translationList.setHasFixedSize(true)
                        translationList.layoutManager = LinearLayoutManager(mContext)
                        val decoration = MiddleDividerItemDecoration(mContext)
                        ContextCompat.getDrawable(mContext, R.drawable.layer_list_divider_for_translation)?.let { decoration.setDrawable(it) }
                        translationList.addItemDecoration(decoration)
                        // The adapter starts empty, and requestTranslationDataAsync fills it; the
                        // context is passed as a CoroutineScope, or as null when it is not one.
                        val adapter = TranslationAdapter(emptyList())
                        adapter.isSingleWord = true
                        adapter.translationCallback = { collectionContext() }
                        DictionaryNavigator.requestTranslationDataAsync(mContext as? CoroutineScope, translation.info, adapter)
                        translationList.adapter = adapter
                    } else {
                        (translationList.adapter as? TranslationAdapter)?.translationCallback = { collectionContext() }
                        // The callback was replaced just above so a recycled holder points at this
                        // bind's binder, not the one for the word it showed before. The new word's
                        // data then loads into the same adapter.
                        DictionaryNavigator.requestTranslationDataAsync(mContext as? CoroutineScope, translation.info, translationList.adapter as? TranslationAdapter)
                    }
                    // A recycled list may have been scrolled, so each bind starts it at the top.
                    translationList.scrollToPosition(0)
                    // 单词文本
                    val wordTv = helper.getView<GetWordTextView>(R.id.mWord1)
                    wordTv.typeface = Typeface.createFromAsset(mContext.assets, "fonts/Nunito-Black.ttf")
                    wordTv.text = youdao.query
                    // This requires the context to be a PaxBaseActivity; the plain cast throws
                    // ClassCastException otherwise.
                    WordDictionaryUtils.bindGetWord(wordTv, mContext as PaxBaseActivity)
                    // 发音切换
                    phoneticToggle.setOnClickListener {
                        // Switches between the British and the American phonetic and plays it.
                        PaxPrefs.setPronounceAccent(!PaxPrefs.getPronounceAccent())
                        collectionContext()
                        // The binder runs before the click, so the click comes after the views are
                        // updated for the new accent.
                        phoneticIv.performClick()
                    }
                    // Initial phonetic bind for this card.
                    collectionContext()
                }
            }
            1 -> {
                // 完成卡片
                convertSummary(helper)
            }
        }
    }
}
