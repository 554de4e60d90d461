package com.mobile.shannon.pax.dictionary

import android.os.Bundle
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView

/** Word lookup on a text view: a tapped word is looked up for activity (WordDictionaryUtils). */
object DictionaryHelper {
    fun bindGetWord(textView: GetWordTextView, activity: PaxBaseActivity, position: Int? = null, bundle: Bundle? = null) =
        WordDictionaryUtils.setupTextView(textView, activity, position, bundle)
}
