package com.mobile.shannon.pax.study.word.wordrecite.spell

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseAdapter

/**
 * The pages of the spelling recite screen: a word's translation and speaker, a field to type the
 * word in and its check button, the summary last. A right spelling goes on to the next page; a
 * wrong one shows the word.
 */
class WordSpellPagerAdapter(private val activity: WordSpellActivity, pages: MutableList<WordStudy>) :
    WordReciteBaseAdapter(pages) {

    /** The pages whose word was spelled wrong, so their answer shows again when rebound. */
    val wrongPositions = HashSet<Int>()

    init {
        addItemType(0, R.layout.item_word_spell_page)
        addItemType(1, R.layout.item_word_recite_summary)
        groupId = activity.wordbookId
        groupIndex = activity.currentRecitePos
    }

    override fun convert(helper: BaseViewHolder, item: WordStudy?) {
        val translation = item as? WordTranslation
        val youdao = translation?.info?.youdao
        if (translation == null) {
            convertSummary(helper)
            return
        }
        val position = helper.adapterPosition
        helper.getView<TextView>(R.id.mIndexTv).text = "${position + 1}/${data.size - 1}"
        helper.getView<TextView>(R.id.mTranslationTv).text =
            youdao?.explain()?.ifBlank { null } ?: youdao?.translation?.joinToString("; ").orEmpty()
        if (youdao != null) speakWord(helper.getView(R.id.mAudioIv), translation, youdao)
        else helper.getView<ImageView>(R.id.mAudioIv).setOnClickListener(null)
        val answer = helper.getView<TextView>(R.id.mAnswerTv)
        answer.text = translation.word
        answer.visibility = if (position in wrongPositions) View.VISIBLE else View.GONE
        val input = helper.getView<EditText>(R.id.mSpellEt)
        input.setText("")
        // The check button (moved here from ClickHandler's branch 26).
        helper.getView<View>(R.id.mCheckBtn).setOnClickListener {
            if (input.text.toString().trim().equals(translation.word, ignoreCase = true)) {
                wrongPositions.remove(position)
                activity.pager.setCurrentItem(position + 1, false)
            } else {
                wrongPositions.add(position)
                answer.visibility = View.VISIBLE
            }
        }
    }

    /** The speaker plays the word (moved here from CollectionActionHandler's branch 9). */
    fun speakWord(view: ImageView, translation: WordTranslation, entity: WordEntity) {
        view.setOnClickListener(null)
        val url = entity.speakURL ?: entity.basic?.ukSpeech ?: return
        view.setOnClickListener { AudioCacheManager.play(url, null, {}, {}) }
    }
}
