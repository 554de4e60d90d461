/*
 * Handles a tap on one filter button in the books filter sheet. The action code picks which
 * activity filter field to set and its new value; then the row's refresher is fetched and run, and
 * the book list is reloaded. BooksActionClickListener builds one instance per difficulty, length
 * and audio button.
 */
package com.mobile.shannon.pax.discover.book

import android.view.View

// updaterRef yields the row's refresher, which is only assigned after the listeners are created
class BookFilterClickListener(private val activity: BooksActivity, private val updaterRef: () -> () -> Unit, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.length = 3
                // The first invoke reads the refresher out of its lambda and the second runs it.
                // The field is set first because the refresher compares it with the button tags to
                // choose the highlighted button.
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
            1 -> {
                activity.audio = "null"
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
            2 -> {
                activity.audio = "audio_book"
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
            3 -> {
                activity.difficulty = 0
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
            4 -> {
                activity.difficulty = 1
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
            5 -> {
                activity.difficulty = 2
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
            6 -> {
                activity.difficulty = 3
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
            7 -> {
                activity.length = 0
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
            8 -> {
                activity.length = 1
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
            else -> {
                // Any code not matched above lands here. BooksActionClickListener passes 9 for the
                // Medium button, so a tap sets length 2.
                activity.length = 2
                updaterRef.invoke().invoke()
                activity.reloadBooks()
            }
        }
    }
}
