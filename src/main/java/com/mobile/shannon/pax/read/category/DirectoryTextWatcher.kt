/*
 * One watcher class serves three kinds of target, casting target on every callback to the type its
 * tag implies, so a mismatched target fails on the first text change. Tag 0 keeps the directory
 * fragment's search keyword in step with the box. Tag 1 forwards afterTextChanged and
 * onTextChanged to the builder's optional lambdas. Any other tag hands the new text to a function
 * target, and only from onTextChanged.
 */
package com.mobile.shannon.pax.read.category

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.mobile.shannon.pax.entity.event.BookSearchTextEvent
import org.greenrobot.eventbus.EventBus
import ui.extensions.TextWatcherBuilder

// tag selects the behaviour: 0 directory search box, 1 builder callbacks, otherwise input dialog
class DirectoryTextWatcher : TextWatcher {

    val tag: Int
    val target: Any

    constructor(tag: Int, target: Any) {
        this.tag = tag
        this.target = target
    }

    override fun afterTextChanged(editable: Editable?) {
        when (tag) {
            0 -> {
                // Only blank text changes the views: it clears the keyword, hides the results,
                // shows the directory again and posts a null search event. Non-blank text just
                // stores the trimmed keyword that searchBookRegex later compiles.
                if (editable.toString().isBlank()) {
                    (target as DirectoryFragment).searchKeyword = ""
                    (target as DirectoryFragment).binding!!.mSearchResultContainer.visibility = View.GONE
                    (target as DirectoryFragment).binding!!.mDirectoryContainer.visibility = View.VISIBLE
                    EventBus.getDefault().post(BookSearchTextEvent(null))
                } else (target as DirectoryFragment).searchKeyword = editable.toString().trim()
            }
            1 -> {
                (target as TextWatcherBuilder).afterTextChanged?.invoke(editable)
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
                // For null text the builder's callback is skipped.
                if (sequence != null) {
                    (target as TextWatcherBuilder).onTextChanged?.invoke(sequence, start, before, count)
                }
            }
            else ->  {
                (target as (CharSequence?) -> Unit).invoke(sequence)
            }
        }
    }

}
