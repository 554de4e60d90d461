package com.mobile.shannon.pax.study.word.wordbook

import android.view.View
import android.widget.ImageView
import com.mobile.shannon.pax.controllers.tts.TtsManager
import com.mobile.shannon.pax.entity.dictionary.WordEntity

/** Type 0: a word row's sound button speaks the word. */
class ClickListener(private val word: WordEntity, private val icon: ImageView, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        TtsManager.speak(word.query)
    }
}
