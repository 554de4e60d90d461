package core.app.main.base.word

import android.os.Bundle
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.widget.getwordtextview.ReadResponseHandler

/** A tapped word of textView is looked up in the dictionary (the positions and the text's read info are not needed). */
class WordClickListener(
    private val textView: GetWordTextView, private val position: Int, private val readInfo: Bundle?,
    private val activity: PaxBaseActivity, private val index: Int, private val readId: String?, private val readType: String?
) : ReadResponseHandler {
    override fun onWordClick(word: String, range: Pair<Int, Int>, flag: Boolean) = DictionaryNavigator.lookUpWord(activity, word)
}
