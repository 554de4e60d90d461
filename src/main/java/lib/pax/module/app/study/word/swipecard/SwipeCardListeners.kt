package lib.pax.module.app.study.word.swipecard

import android.view.View
import android.widget.ImageView
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.study.word.swipecard.WordCardSwipeActivity
import com.mobile.shannon.pax.widget.swipeablecardstack.cardstack.CardStack
import prefs.PrefsHolder

// The word card stack's top bar (WordCardSwipeActivity).

class BackClickListener(private val activity: WordCardSwipeActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}

/** From the first card again. */
class ResetClickListener(private val activity: WordCardSwipeActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.findViewById<CardStack>(R.id.mCardStack).reset()
}

/** The last card taken off back on top. */
class UndoClickListener(private val activity: WordCardSwipeActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.findViewById<CardStack>(R.id.mCardStack).undo()
}

/** Loop on or off, kept in pax_common as IS_WORD_CARD_LOOP; the icon shows which. */
class LoopClickListener(private val activity: WordCardSwipeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cardStack = activity.findViewById<CardStack>(R.id.mCardStack)
        cardStack.setEnableLoop(!cardStack.enableLoop)
        PrefsHolder.useCommonPrefs()
        SharedPrefsUtils.putPref("IS_WORD_CARD_LOOP", cardStack.enableLoop)
        (v as ImageView).setImageResource(if (cardStack.enableLoop) R.drawable.ic_loop_green else R.drawable.ic_loop)
    }
}
