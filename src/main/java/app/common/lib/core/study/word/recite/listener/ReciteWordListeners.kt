package app.common.lib.core.study.word.recite.listener

import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.common.lib.core.study.word.recite.ReciteWordCache
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.study.word.wordrecite.recite.WordRecitePagerAdapter
import kotlinx.coroutines.launch

// The recite pager's page listeners (WordRecitePagerAdapter).

/** The eye: shows or hides the meanings on every page; the choice is kept (WORD_LIST_SHOW_TRANSLATION). */
class TranslationToggleListener(
    private val iconView: ImageView,
    private val adapter: WordRecitePagerAdapter,
    private val wordView: View,
    private val markView: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.showTranslation = !adapter.showTranslation
        PaxPrefs.setWordListShowTranslation(adapter.showTranslation)
        iconView.setImageResource(if (adapter.showTranslation) R.drawable.icon_show_eye else R.drawable.icon_hidden_meaning)
        wordView.visibility = if (adapter.showTranslation) View.VISIBLE else View.GONE
        markView.visibility = if (adapter.showTranslation) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
    }
}

/** The star: puts the page's word into the user's word book, or takes it out when it is there. */
class WordCollectListener(
    private val starView: ImageView,
    private val adapter: WordRecitePagerAdapter,
    private val item: WordTranslation
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val entity = item.info?.youdao ?: return
        d_2.i(starView.context).launch {
            WordRepository.toggleWordBook(entity)
            starView.setImageResource(
                if (ReciteWordCache.collectedWords.contains(item.word)) R.drawable.icon_star_red else R.drawable.icon_unstar
            )
        }
    }
}

/** The notebook: adds the page's word to the user's word book (source "word_recite"). */
class WordAddToNotebookListener(
    private val adapter: WordRecitePagerAdapter,
    private val entity: WordEntity,
    private val item: WordTranslation
) : View.OnClickListener {
    override fun onClick(v: View?) {
        d_2.i(v!!.context).launch {
            WordRepository.addWordRemote(item.word, "word_recite")
            v.isEnabled = false
        }
    }
}

/** Plays the word in the accent kept in PaxPrefs (American when set). */
class WordPronounceListener(private val adapter: WordRecitePagerAdapter, private val entity: WordEntity) : View.OnClickListener {
    override fun onClick(v: View?) = playWord(entity, PaxPrefs.getPronounceAccent())
}

/** The British phonetic's icon: the British accent is chosen and shown on every page. */
class UkPhoneticClickListener(
    private val adapter: WordRecitePagerAdapter,
    private val ukView: View,
    private val usView: View,
    private val entity: WordEntity,
    private val usIcon: ImageView
) : View.OnClickListener {
    override fun onClick(v: View?) = chooseAccent(adapter, false, ukView, usView, entity)
}

/** The American phonetic's icon: the American accent is chosen and shown on every page. */
class UsPhoneticClickListener(
    private val adapter: WordRecitePagerAdapter,
    private val usView: View,
    private val ukView: View,
    private val entity: WordEntity,
    private val ukIcon: ImageView
) : View.OnClickListener {
    override fun onClick(v: View?) = chooseAccent(adapter, true, usView, ukView, entity)
}

/** The British phonetic with the meanings shown: plays it. */
class UkSpeakClickListener(private val entity: WordEntity, private val icon: ImageView) : View.OnClickListener {
    override fun onClick(v: View?) = playWord(entity, false)
}

/** The British phonetic with the meanings hidden: plays it. */
class PhraseAudioClickListener(private val entity: WordEntity, private val icon: ImageView) : View.OnClickListener {
    override fun onClick(v: View?) = playWord(entity, false)
}

/** The American phonetic with the meanings shown: plays it. */
class UsSpeakClickListener(private val entity: WordEntity, private val icon: ImageView) : View.OnClickListener {
    override fun onClick(v: View?) = playWord(entity, true)
}

/** The American phonetic with the meanings hidden: plays it. */
class ReverseAudioClickListener(private val entity: WordEntity, private val icon: ImageView) : View.OnClickListener {
    override fun onClick(v: View?) = playWord(entity, true)
}

/** The American phonetic's row (it takes the row's click last): plays it. */
class WebPhraseSpeakListener(private val entity: WordEntity, private val icon: ImageView) : View.OnClickListener {
    override fun onClick(v: View?) = playWord(entity, true)
}

/** The closing page's "finish review": records each word of the group as recited; the button shows it is done. */
class ReviewCompleteClickListener(private val button: Button, private val adapter: WordRecitePagerAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        button.isEnabled = false
        button.text = button.context.getString(R.string.reviewed)
        d_2.i(button.context).launch {
            adapter.data.filter { it.pageType == 0 }.forEach { WordRepository.syncWordsRecord(it.word) }
        }
    }
}

/** A word form as the page lists it: its name, then the form ("过去式went"). */
class WordFormMapper private constructor() : (WordEntity.Basic.Wf) -> CharSequence {
    override fun invoke(wf: WordEntity.Basic.Wf): CharSequence = "${wf.wf?.name ?: ""}${wf.wf?.value ?: ""}"

    companion object {
        @JvmField
        val INSTANCE = WordFormMapper()
    }
}

private fun chooseAccent(adapter: WordRecitePagerAdapter, us: Boolean, chosen: View, other: View, entity: WordEntity) {
    PaxPrefs.setPronounceAccent(us)
    chosen.visibility = View.VISIBLE
    other.visibility = View.GONE
    playWord(entity, us)
    adapter.notifyDataSetChanged()
}

/** The word's speech in the accent, or the entry's own when it has none; nothing without either. */
private fun playWord(entity: WordEntity, us: Boolean) {
    val speech = if (us) entity.basic?.usSpeech else entity.basic?.ukSpeech
    val url = if (speech.isNullOrBlank()) entity.speakURL else speech
    if (!url.isNullOrBlank()) AudioCacheManager.play(url, null, {}, {})
}
