package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import app.util2.PaxUtils

internal fun WordCardPagerAdapter.showRemoveFromWordBookToast() {
    // Uses the application context, so it needs no attached view.
    SharedPrefsUtils.showToast(PaxUtils.getPaxApplication().getString(R.string.remove_from_word_book))
}
