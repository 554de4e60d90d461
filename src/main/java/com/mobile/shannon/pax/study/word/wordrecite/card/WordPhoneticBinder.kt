/*
 * Each run reads the pronounce-accent preference once, writes that accent's label and bracketed
 * phonetic, and leaves on the speaker a click handler. The handler reads the chosen audio URL from
 * a shared Ref cell, so a later change of preference only takes effect when the binder runs again.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import kotlin.jvm.internal.Ref

/**
 * A word card's phonetic in the accent chosen (PaxPrefs.getPronounceAccent: American when true),
 * and its speaker playing that accent (moved here from CollectionActionHandler's branch 8).
 */
class WordPhoneticBinder(
    private val entity: WordEntity,
    private val accentView: TextView,
    private val phoneticView: TextView,
    private val speakView: ImageView
) : () -> Unit {
    override fun invoke() {
        // Each phonetic is wrapped in brackets, so "abc" becomes "[abc]"; a blank one becomes ""
        // and a missing basic gives null, which clears the text view.
        val phUk = entity.basic?.ukPhonetic?.let { pho -> if (!pho.isBlank()) "[$pho]" else "" }
        val phUs = entity.basic?.usPhonetic?.let { pho -> if (!pho.isBlank()) "[$pho]" else "" }
        val speakUrl = Ref.ObjectRef<String?>()
        // Both branches below overwrite this value, so this UK speech is never what the click
        // plays.
        speakUrl.element = entity.basic?.ukSpeech
        if (PaxPrefs.getPronounceAccent()) {
            accentView.text = "美"
            phoneticView.text = phUs
            val usSpeech = entity.basic?.usSpeech
            // A null or blank US speech falls back to the entity's general speakURL, which may
            // itself be null.
            speakUrl.element = if (usSpeech == null || usSpeech.isBlank()) entity.speakURL else usSpeech
        } else {
            accentView.text = "英"
            phoneticView.text = phUk
            val ukSpeech = entity.basic?.ukSpeech
            speakUrl.element = if (ukSpeech == null || ukSpeech.isBlank()) entity.speakURL else ukSpeech
        }
        // The URL is read when the click happens, not when the listener is set; if it is null, the
        // click plays nothing.
        speakView.setOnClickListener { speakUrl.element?.let { AudioCacheManager.play(it, null, {}, {}) } }
    }
}
