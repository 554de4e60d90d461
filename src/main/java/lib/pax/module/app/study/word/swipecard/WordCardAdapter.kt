package lib.pax.module.app.study.word.swipecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.widget.swipeablecardstack.cardstack.CardStack

/**
 * A word card of the swipe stack: the word, its phonetic and meanings; its left and right buttons
 * hand the word on (onLeftClick, onRightClick) and take the card off to that side.
 */
class WordCardAdapter(context: Context) : CardStack.CardAdapter<WordEntity>(context) {
    var onRightClick: ((WordEntity) -> Unit)? = null
    var onLeftClick: ((WordEntity) -> Unit)? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.layout_new_word_card_inner, parent, false)
        val entity = getItem(position) ?: return view
        view.findViewById<TextView>(R.id.mWordTv).text = entity.query
        view.findViewById<TextView>(R.id.mPhoneticTv).text =
            entity.basic?.ukPhonetic?.takeIf { it.isNotBlank() }?.let { "[$it]" } ?: ""
        view.findViewById<TextView>(R.id.mMeaningTv).text = entity.explain()
        view.findViewById<View>(R.id.mLeftBtn).setOnClickListener {
            onLeftClick?.invoke(entity)
            (parent as? CardStack)?.discardTop(CardStack.LEFT)
        }
        view.findViewById<View>(R.id.mRightBtn).setOnClickListener {
            onRightClick?.invoke(entity)
            (parent as? CardStack)?.discardTop(CardStack.RIGHT)
        }
        return view
    }
}
