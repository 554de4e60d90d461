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

/** Opens the dictionary from a screen. */
object DictionaryNavigator {

    /**
     * Looks the word up (dict/youdao/v2, not added to the word book) and shows its translations and,
     * below them, its explanations one a row by word type (WordTranslationListAdapter); a failed
     * lookup shows the request's error toast. With onMark (a reader's text)
     * the dialog also offers to mark the passage: onMark gets "highlight" or "thought", and the
     * dialog shows even when the lookup failed.
     */
    fun lookUpWord(activity: PaxBaseActivity, word: String, onMark: ((String) -> Unit)? = null) {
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
                    if (onMark != null) {
                        setNeutralButton(R.string.mark_highlight) { _, _ -> onMark("highlight") }
                        setNegativeButton(R.string.thought) { _, _ -> onMark("thought") }
                    }
                }
                .show()
        }
    }

    /** "n. a fruit" gives ("n.", "a fruit"); an explanation without a leading word type gives ("", it). */
    fun explainRow(explain: String): Any {
        val type = Regex("^([a-z]+\\.)\\s*").find(explain)
        return if (type == null) Pair("", explain) else Pair(type.groupValues[1], explain.substring(type.range.last + 1))
    }
}
