/*
 * Binds word-translation entries for a two-type list. Type 0 draws a word card from the item's
 * youdao data, and type 1 draws a control row with start and next buttons. showTranslation,
 * showFavorite, showAudio and showNextButton are plain fields read during binding, so a change
 * reaches only rows bound after it. Construction may repoint the shared PreferenceStore at the
 * "pax_biz" file, which every other user of that store then sees, and showTranslation is seeded
 * from it. Clicks are handled by listener objects that receive this adapter, the bound views or
 * the youdao data.
 */
package com.mobile.shannon.pax.word.wordrecite.recite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import shared.pax.core.feature.word.recite.page.WordFavoriteListener
import shared.pax.core.feature.getword.TextStyler
import shared.pax.core.base.BaseLayerDelegate
import shared.pax.core.base.prefs.PreferenceStore
import shared.ui.ktx.view.gone
import shared.ui.ktx.view.visible
import callback.PhoneticLayoutRunnable
import callback.ToggleClickListener
import callback.WordSpeakClickListener
import shared.pax.core.feature.word.recite.page.ToggleTranslationListener

class WordRecitePagerAdapter(translations: List<WordTranslation>) :
    BaseMultiItemQuickAdapter<WordTranslation, BaseViewHolder>(translations) {

    /**
     * These two type numbers are the same ones convert switches on; an item of any other type gets
     * nothing bound, because the when has no else branch.
     */
    init {
        addItemType(0, R.layout.item_word_list)
        addItemType(1, R.layout.item_word_list_control)
    }

    var onPageChanged: (() -> Unit)? = null

    var onWordPlay: ((word: String) -> Unit)? = null

    var onRefresh: (() -> Unit)? = null

    var showAudio = false

    var showFavorite = true

    /**
     * Has no initializer, so the init block below must assign it. This works because initializers
     * and init blocks run top to bottom.
     */
    var showTranslation: Boolean

    init {
        // Switch the shared preferences over to the "pax_biz" file before reading from it
        if (PreferenceStore.fileName != "pax_biz") {
            val sharedPreferences =
                BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            PreferenceStore.sharedPreferences = sharedPreferences
            PreferenceStore.editor = sharedPreferences.edit()
            PreferenceStore.fileName = "pax_biz"
        }
        // Shows the translation when the preference has never been written.
        showTranslation = PreferenceStore.sharedPreferences.getBoolean("WORD_LIST_SHOW_TRANSLATION", true)
    }

    override fun convert(helper: BaseViewHolder, item: WordTranslation?) {
        if (item == null) {
            return
        }
        when (helper.itemViewType) {
            0 -> {
                // A null info returns before any view is touched.
                val info = item.info ?: return
                val youdao = info.youdao
                val frsLayout = helper.getView<ViewGroup>(R.id.frs_word_translation)
                val selectLayout = helper.getView<ViewGroup>(R.id.select_word_translation)
                val btnToggle = helper.getView<ImageView>(R.id.btn_toggle_word_translation)
                // The listener is handed the adapter and both layouts, so it can act on whichever
                // of the pair is showing.
                btnToggle.setOnClickListener(
                    ToggleTranslationListener(btnToggle, this, frsLayout, selectLayout)
                )
                // Exactly one of the two layouts is visible at a time. Both branches set the icon
                // and both visibilities because a recycled holder may still carry the opposite
                // state.
                if (showTranslation) {
                    btnToggle.setImageResource(R.drawable.ic_visibility)
                    frsLayout.visibility = View.VISIBLE
                    selectLayout.visibility = View.GONE
                } else {
                    btnToggle.setImageResource(R.drawable.ic_visibility_off)
                    frsLayout.visibility = View.GONE
                    selectLayout.visibility = View.VISIBLE
                }

                helper.getView<ImageView>(R.id.iv_favorite_or_remove).apply {
                    visibility = if (showFavorite) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    setOnClickListener(WordFavoriteListener(this@WordRecitePagerAdapter, youdao, item))
                }
                helper.getView<ImageView>(R.id.iv_play_audio).apply {
                    visibility = if (showAudio) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The integer first argument differs per view: 0 here, then 1 to 4 for the UK
                    // and US labels in each layout.
                    setOnClickListener(WordSpeakClickListener(0, this@WordRecitePagerAdapter, youdao))
                }

                val tvWordFrs = helper.getView<GetWordTextView>(R.id.tv_item_query_frs)
                val tvWordSelect = helper.getView<GetWordTextView>(R.id.tv_item_query_select)
                tvWordFrs.text = youdao.query
                tvWordSelect.text = youdao.query
                // Both copies of the word get the same styling. Each cast requires a
                // PaxBaseActivity context.
                TextStyler.bind(tvWordFrs, mContext as PaxBaseActivity)
                TextStyler.bind(tvWordSelect, mContext as PaxBaseActivity)

                // A non-blank phonetic is wrapped in brackets, so "ˈæpl" becomes "[ˈæpl]". A blank
                // phonetic, or a missing basic entry or field, gives "".
                val uk = youdao.basic?.ukPhonetic?.let { if (it.isBlank()) "" else "[${youdao.basic?.ukPhonetic}]" }
                    ?: ""
                val us = youdao.basic?.usPhonetic?.let { if (it.isBlank()) "" else "[${youdao.basic?.usPhonetic}]" }
                    ?: ""

                helper.getView<TextView>(R.id.tv_uk_phonetic_frs)
                    .apply { text = uk }
                    .setOnClickListener(WordSpeakClickListener(1, uk, youdao))
                helper.getView<TextView>(R.id.tv_us_phonetic_frs)
                    .apply { text = us }
                    .setOnClickListener(WordSpeakClickListener(2, us, youdao))
                helper.getView<TextView>(R.id.tv_uk_phonetic_select)
                    .apply { text = uk }
                    .setOnClickListener(WordSpeakClickListener(3, uk, youdao))
                helper.getView<TextView>(R.id.tv_us_phonetic_select)
                    .apply { text = us }
                    .setOnClickListener(WordSpeakClickListener(4, us, youdao))

                val llPhoneticFrs = helper.getView<LinearLayout>(R.id.tv_phonetic_frs)
                val llUkPhoneticFrs = helper.getView<LinearLayout>(R.id.ll_uk_phonetic_frs)
                val llUsPhoneticFrs = helper.getView<LinearLayout>(R.id.ll_us_phonetic_frs)
                // Orientation is reset to horizontal on every bind. PhoneticLayoutRunnable is then
                // queued on the view's message queue, so it runs after the current pass, not
                // inside convert.
                llPhoneticFrs.orientation = LinearLayout.HORIZONTAL
                llPhoneticFrs.post(
                    PhoneticLayoutRunnable(
                        0,
                        llUkPhoneticFrs,
                        llUsPhoneticFrs,
                        llPhoneticFrs
                    )
                )
                val llPhoneticSelect = helper.getView<LinearLayout>(R.id.tv_phonetic_select)
                val llUkPhoneticSelect = helper.getView<LinearLayout>(R.id.ll_uk_phonetic_select)
                val llUsPhoneticSelect = helper.getView<LinearLayout>(R.id.ll_us_phonetic_select)
                llPhoneticSelect.orientation = LinearLayout.HORIZONTAL
                llPhoneticSelect.post(
                    PhoneticLayoutRunnable(
                        1,
                        llUkPhoneticSelect,
                        llUsPhoneticSelect,
                        llPhoneticSelect
                    )
                )

                val llExplains = helper.getView<ViewGroup>(R.id.ll_explains)
                // Cleared first so rows inflated for a previously bound word do not pile up in a
                // recycled holder.
                llExplains.removeAllViews()
                youdao.basic?.explains?.forEach {
                    // Splits at the first dot. "n. apple" gives the tag "n." and the text "
                    // apple". "apple" has no dot, so it gives an empty tag, which is hidden, and
                    // the whole string as text.
                    var wf = it.substringBefore(".", "")
                    val explain = it.substringAfter(".")
                    if (wf.isNotBlank()) {
                        wf += "."
                    }
                    val explainLayout = LayoutInflater.from(mContext).inflate(
                        R.layout.item_word_explain,
                        null
                    )
                    explainLayout.findViewById<TextView>(R.id.tv_tag).apply {
                        visibility = if (wf.isBlank()) View.GONE else View.VISIBLE
                        text = wf
                    }
                    explainLayout.findViewById<TextView>(R.id.mWordTranslationTV).apply {
                        text = explain
                    }
                    llExplains.addView(explainLayout)
                }

                // Only a web entry whose key equals the query, ignoring case, counts as the
                // network explanation. Every other web entry with values becomes a phrase row
                // below.
                val networkExplain = youdao.web?.find { it.key.equals(youdao.query, true) }
                if (networkExplain == null) {
                    helper.getView<View>(R.id.ll_network).gone()
                } else {
                    helper.getView<View>(R.id.ll_network).visible()
                    helper.getView<TextView>(R.id.tv_network_explain).apply {
                        // Values are joined with "; ", and a null value list leaves the text null.
                        text = networkExplain.value?.joinToString("; ")
                    }
                }

                // Hidden for both a null and an empty translation list.
                if (youdao.translation.isNullOrEmpty()) {
                    helper.getView<View>(R.id.ll_network_translation).gone()
                } else {
                    helper.getView<View>(R.id.ll_network_translation).visible()
                    helper.getView<TextView>(R.id.tv_network_translation).apply {
                        text = youdao.translation?.joinToString("; ")
                    }
                }

                // Each entry is its name and value run together with no separator, and entries are
                // joined by " / ". The view is hidden only when basic or wfs is null.
                val wfs = youdao.basic?.wfs?.joinToString(" / ") { "${it.wf?.name}${it.wf?.value}" }

                if (wfs == null) {
                    helper.getView<TextView>(R.id.mWordParticipleTv).visibility = View.GONE
                } else {
                    helper.getView<TextView>(R.id.mWordParticipleTv).apply {
                        visibility = View.VISIBLE
                        text = wfs
                    }
                }

                val llPhrases = helper.getView<ViewGroup>(R.id.ll_phrases)
                // Cleared before refilling for the same recycling reason as the explanation rows.
                llPhrases.removeAllViews()
                youdao.web?.filter {
                    !it.key.equals(youdao.query, true) && !it.value.isNullOrEmpty()
                }?.forEach {
                    val word = it.key
                    // The filter above already excluded null and empty value lists.
                    val explain = it.value!!.joinToString(";")
                    val phraseLayout = LayoutInflater.from(mContext).inflate(
                        R.layout.item_word_phrase,
                        null
                    )
                    phraseLayout.findViewById<TextView>(R.id.mPhraseWord).apply { text = word }
                    phraseLayout.findViewById<TextView>(R.id.mPhraseTranslation).apply { text = explain }
                    llPhrases.addView(phraseLayout)
                }

                val recyclerView = helper.getView<RecyclerView>(R.id.rv_sentences)
                val sentence = item.info?.sentences
                // Without sentences the adapter is cleared so a recycled list shows none. This
                // return ends convert, so nothing may be bound after this point.
                if (sentence.isNullOrEmpty()) {
                    recyclerView.adapter = null
                    return
                }
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                // The sentence adapter gets the entry's word so its rows can highlight it.
                recyclerView.adapter = WordReciteExampleSentenceAdapter(item.info!!.sentences!!).apply {
                    word = item.word!!
                }
            }
            1 -> {
                // The control row shares its listener class between both buttons, told apart by
                // the first argument: 1 for start and 0 for next.
                helper.getView<Button>(R.id.btn_start_recite).setOnClickListener(ToggleClickListener(1, this))

                helper.getView<Button>(R.id.btn_next).apply {
                    visibility = if (showNextButton) View.VISIBLE else View.GONE
                    setOnClickListener(ToggleClickListener(0, this@WordRecitePagerAdapter))
                }
            }
        }
    }

    /**
     * Read only while a control row is bound, so toggling it needs that row to be bound again
     * before the button changes.
     */
    var showNextButton = true
}
