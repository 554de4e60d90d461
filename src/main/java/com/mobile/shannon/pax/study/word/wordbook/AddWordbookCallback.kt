/*
 * Turns asynchronous results into updates on AddCustomWordbookActivity. Edited word text becomes
 * the activity's parsedWords set, and a loaded book fills the name, description and word fields
 * and that same set. Both paths write parsedWords, which WordbookSaveCoroutine later reads.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.text.Editable
import com.mobile.shannon.pax.entity.word.CustomWordBook
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * One callback class serves several results, chosen by type: 1 save-state
 * refresh, 2 edited word text, and any other value a loaded CustomWordBook (WordbookLoadCoroutine
 * passes 3).
 */
class AddWordbookCallback(
    val activity: AddCustomWordbookActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            1 -> {
                activity.updateViewState()
            }
            2 -> {
                // Split the pasted text into unique, trimmed, non-blank words
                val text = (o as Editable).toString()
                if (!text.isBlank()) {
                    val lines = (if (!text.isBlank())
                        text.replace("\r", "\n").replace(",", "\n").replace("\uff0c", "\n") else text)
                        .split("\n")
                    // Commas, full-width commas and carriage returns all act as line breaks, and
                    // the LinkedHashSet keeps first-seen order while dropping repeats. For
                    // example, "a, b\r\na" becomes the pieces "a", " b", "" and "a", which yield
                    // the set [a, b].
                    val words = LinkedHashSet<String>()
                    for (line in lines) {
                        if (!line.trim().isBlank()) {
                            words.add(line.trim())
                        }
                    }
                    activity.parsedWords = words
                } else {
                    // Blank text sets parsedWords to null rather than to an empty set.
                    activity.parsedWords = null
                }
                activity.updateViewState()
            }
            else -> {
                val book = o as CustomWordBook
                activity.binding.f.setText(book.name)
                activity.binding.d.setText(book.desc ?: "")
                // Each word is followed by ", ", so ["cat", "dog"] shows as "cat, dog, ". If the
                // type-2 branch parses that text, the trailing separator leaves only a blank
                // piece, which is skipped.
                val buffer = StringBuffer("")
                book.words?.forEach { word ->
                    buffer.append("$word, ")
                }
                activity.binding.h.setText(buffer.toString())
                activity.parsedWords = book.words?.toSet()
                // The loading dialog is closed only after the form and parsedWords are filled.
                DialogHelper.dismissLoading()
            }
        }
    }
}
