/*
 * Binds each sentence string to a card inflated from layout_card, reusing a recycled view when one
 * is given, and shows the card's place among all cards.
 */
package app.pax.common.core.sentence

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.widget.swipeablecardstack.cardstack.CardStack

/** A good sentence a card, with its place in the stack ("2/5"). */
class SentenceCardAdapter(context: Context) : CardStack.CardAdapter<String>(context) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.layout_card, parent, false)
        view.findViewById<TextView>(R.id.mSentenceTv).text = getItem(position)
        // The position starts at 0, so the third of four cards reads 3/4.
        view.findViewById<TextView>(R.id.mIndexTv).text = "${position + 1}/$count"
        return view
    }
}
