package com.mobile.shannon.pax.read.category

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.afollestad.materialdialogs.input.c_2
import com.mobile.shannon.pax.entity.event.BookSearchTextEvent
import i8.d_2
import ui.extensions.TextWatcherBuilder

// tag selects the behaviour: 0 directory search box, 1 builder callbacks, otherwise input dialog
class DirectoryTextWatcher : TextWatcher {

    val tag: Int
    val target: Any

    /**
     * The target must match the tag: DirectoryFragment for 0, TextWatcherBuilder for 1, c_2
     * otherwise, or the casts throw.
     */
    constructor(tag: Int, target: Any) {
        this.tag = tag
        this.target = target
    }

    override fun afterTextChanged(editable: Editable?) {
        when (tag) {
            0 -> {
                // Clearing the box resets the keyword, swaps the results back for the directory,
                // and posts a BookSearchTextEvent with null text.
                if (editable.toString().isBlank()) {
                    (target as DirectoryFragment).searchKeyword = ""
                    (target as DirectoryFragment).binding!!.mSearchResultContainer.visibility = View.GONE
                    (target as DirectoryFragment).binding!!.mDirectoryContainer.visibility = View.VISIBLE
                    d_2.b().e(BookSearchTextEvent(null))
                }
            }
            // Builder callbacks are optional, so a null afterChanged is skipped.
            1 -> {
                (target as TextWatcherBuilder).afterChanged?.invoke(editable)
            }
            else ->  {

            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (tag) {
            0 -> {

            }
            1 -> {
                if (sequence != null) {
                    (target as TextWatcherBuilder)::class
                }
            }
            else ->  {

            }
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (tag) {
            0 -> {

            }
            1 -> {
                // onChanged only gets non-null text, but c_2 gets the sequence even when it is
                // null.
                if (sequence != null) {
                    (target as TextWatcherBuilder).onChanged?.invoke(sequence, start, before, count)
                }
            }
            else ->  {
                (target as c_2).invoke(sequence)
            }
        }
    }

}
