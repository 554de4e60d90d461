/*
 * Shows a toast with the remove-from-word-book string, which is resolved through the application
 * context, so no activity is needed.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.PaxApplication

internal fun WordCardPagerAdapter.showRemoveFromWordBookToast() {
    SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.remove_from_word_book))
}
