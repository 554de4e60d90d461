package com.mobile.shannon.pax.dictionary

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import api.DictionaryApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.launch
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.mobile.shannon.pax.dictionary.translation.TranslationAdapter
import com.mobile.shannon.pax.entity.dictionary.SentenceTranslation
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.dictionary.WordTranslationEntity
import com.mobile.shannon.pax.entity.word.TranslationItem
import kotlinx.coroutines.CoroutineScope

/** Opens the dictionary from a screen. */
object DictionaryNavigator {

    /**
     * Looks the word up (dict/youdao/v2, not added to the word book) and shows its translations and,
     * below them, its explanations one a row by word type (WordTranslationListAdapter); a failed
     * lookup shows the request's error toast. With onMark (a reader's text)
     * the dialog also offers the word's sentence (onMark: its selection sheet), and shows even when
     * the lookup failed.
     */
    fun lookUpWord(activity: PaxBaseActivity, word: String, onMark: (() -> Unit)? = null) {
        activity.launch {
            val result = UserSession.handleApiCall(true) {
                ApiConfig.container.create(DictionaryApi::class.java).getYoudaoTranslation(word, true)
            }
            if (result !is SuccessResult && onMark == null) return@launch
            val youdao = if (result is SuccessResult) result.data.youdao else null
            AlertDialog.Builder(activity)
                .setTitle(word)
                .setMessage(youdao?.translation?.joinToString("\n"))
                .setView(RecyclerView(activity).apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = WordTranslationListAdapter(youdao?.basic?.explains.orEmpty().map { explainRow(it) }.toMutableList())
                })
                .setPositiveButton(android.R.string.ok, null)
                .apply {
                    if (onMark != null) setNeutralButton(R.string.the_sentence) { _, _ -> onMark() }
                }
                .show()
        }
    }

    /** Opens the word's entry (PaxCallback's case 13, a history row tapped): the lookup of lookUpWord. */
    fun startEntryTrans(activity: PaxBaseActivity, word: String, sentence: String?, onMark: (() -> Unit)?) =
        lookUpWord(activity, word, onMark)

    /** "n. a fruit" gives ("n.", "a fruit"); an explanation without a leading word type gives ("", it). */
    fun explainRow(explain: String): Any {
        val type = Regex("^([a-z]+\\.)\\s*").find(explain)
        return if (type == null) Pair("", explain) else Pair(type.groupValues[1], explain.substring(type.range.last + 1))
    }

    /** The entry's translations, one a line, in container (emptied first). */
    fun renderWordTranslation(context: Context, container: LinearLayout, entity: WordEntity) {
        container.removeAllViews()
        entity.translation.orEmpty().forEach { container.addView(TextView(context).apply { text = it }) }
    }

    /**
     * Fills adapter with the cards of info: the word (type 1), its phrases from the web entries
     * (3), its example sentences (4) and its roots, synonyms and the like (8). Runs in scope when
     * there is one; a null info or adapter changes nothing.
     */
    fun requestTranslationDataAsync(scope: CoroutineScope?, info: WordTranslationEntity?, adapter: TranslationAdapter?) {
        val youdao = info?.youdao ?: return
        adapter ?: return
        val fill = {
            val word = youdao.query.orEmpty()
            val items = arrayListOf(TranslationItem(1, youdao))
            val phrases = youdao.web.orEmpty().map { Pair(it.key.orEmpty(), it.value.orEmpty().joinToString("; ")) }
            if (phrases.isNotEmpty()) items.add(TranslationItem(3, Pair(word, phrases)))
            val sentences = info.sentences.orEmpty().map { SentenceTranslation(it, null) }
            if (sentences.isNotEmpty()) items.add(TranslationItem(4, Pair(word, sentences)))
            items.add(TranslationItem(8, youdao))
            adapter.word = word
            adapter.setNewData(items)
        }
        if (scope == null) fill() else scope.launch { fill() }
    }
}
