package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.dictionary.sentence.SentenceMultiFunctionActivity

/** The sentence page's tabs: the tapped one ("thought" or "question") lists its marks. */
class SavedBooksCallback(private val page: SentenceMultiFunctionActivity) : (String) -> Unit {
    override fun invoke(type: String) = page.showMarks(type)
}
