package com.mobile.shannon.pax.aigc

import android.view.View
import android.widget.TextView
import com.mobile.shannon.pax.discover.book.BooksActivity
import ui.extensions.setVisibleIf

/**
 * The book filter's Chinese button: Chinese books have no difficulty levels, so the difficulty row
 * hides and its filter goes back to all; both rows are repainted (their refreshers are read at
 * click time) and the list loads again.
 */
class ChineseLanguageClickListener(
    private val activity: BooksActivity,
    private val difficultyButtons: List<TextView>,
    private val difficultyUpdaterRef: () -> () -> Unit,
    private val languageUpdaterRef: () -> () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.language = "zh"
        activity.difficulty = 0
        for (button in difficultyButtons) {
            button.setVisibleIf(false)
        }
        difficultyUpdaterRef().invoke()
        languageUpdaterRef().invoke()
        activity.reloadBooks()
    }
}
