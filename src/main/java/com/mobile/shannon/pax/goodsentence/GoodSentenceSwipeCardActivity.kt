/*
 * Shows the sentences passed in the intent's SENTENCE_LIST extra as a swipeable card stack.
 * initView sets the card layout. loadData then builds a SentenceCardAdapter and attaches it when
 * none exists, or appends the list to the existing adapter on later calls.
 */
package com.mobile.shannon.pax.goodsentence

import app.pax.common.core.sentence.SentenceCardAdapter
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import kotlinx.android.synthetic.main.activity_good_sentence_swipe_card.*

class GoodSentenceSwipeCardActivity : PaxBaseActivity() {

    // Read lazily once; it is null when the extra is missing, and then showSentences does nothing.
    private val sentenceList: List<String>? by lazy { intent.getStringArrayListExtra("SENTENCE_LIST") }

    private var adapter: SentenceCardAdapter? = null

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(getLayoutId(), null) }

    fun getLayoutId(): Int {
        return R.layout.activity_good_sentence_swipe_card
    }

    override fun initView() {
        mCardStack.setContentResource(R.layout.layout_card)
    }

    override fun loadData() = showSentences()

    fun showSentences() {
        // Both a null list and an empty list are skipped, so in those cases no adapter is attached
        // to the card stack.
        if (sentenceList?.isNotEmpty() == true) {
            if (adapter == null) {
                adapter = SentenceCardAdapter(this)
                sentenceList?.forEach { adapter?.add(it) }
                mCardStack.setAdapter(adapter)
            }
            else {
                adapter?.apply {
                    addAll(sentenceList)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
