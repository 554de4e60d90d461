package com.mobile.shannon.pax.dictionary

import android.os.Bundle
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment

/** Word lookup in reader text. */
object WordDictionaryUtils {
    /** The text views set up for word lookup. */
    @JvmField
    val wordViews = ArrayList<GetWordTextView>()

    /**
     * A tapped word of textView is looked up in the dictionary. position and readInfo (readId,
     * readTitle, readType: the text it stands in) are not needed for the lookup.
     */
    @JvmStatic
    fun setupTextView(textView: GetWordTextView, activity: PaxBaseActivity, position: Int?, readInfo: Bundle?) {
        wordViews.add(textView)
        textView.setOnWordClickListener { word, _, _ -> DictionaryNavigator.lookUpWord(activity, word) }
    }

    /** A tapped word of textView is looked up for activity (none: nothing is set up); extraParamsMap names the text read. */
    @JvmStatic
    fun setupGetWordTextView(textView: GetWordTextView, activity: PaxBaseActivity?, extraParamsMap: Bundle?) {
        activity?.let { setupTextView(textView, it, null, extraParamsMap) }
    }

    /** A tapped word of textView is looked up for activity; without an activity nothing is set up. */
    @JvmStatic
    fun bindWordTextView(textView: GetWordTextView, activity: PaxBaseActivity?) {
        activity?.let { setupTextView(textView, it, null, null) }
    }

    /** A tapped word of the recite card's word is looked up for activity. */
    @JvmStatic
    fun bindGetWord(textView: GetWordTextView, activity: PaxBaseActivity) = setupTextView(textView, activity, null, null)
}

/**
 * Shows the text's word, sentence and phrase segments (book offsets) and looks a tapped word up
 * for activity. bundle names the text read (readId, readTitle, readType); the lookup needs none.
 */
fun GetWordTextView.showWordContent(
    activity: PaxBaseActivity,
    bundle: Bundle?,
    wordSegmentations: List<SentenceSegment>?,
    sentenceSegmentations: List<SentenceSegment>? = null,
    phraseSegmentations: List<SentenceSegment>?
) {
    setMWordSegmentation(wordSegmentations)
    setMSentenceSegmentation(sentenceSegmentations)
    setMPhraseSegmentation(phraseSegmentations)
    setOnWordClickListener { word, _, _ -> DictionaryNavigator.lookUpWord(activity, word) }
    refreshSpans()
}
