package ui.extensions

import android.text.Editable

/**
 * Callbacks of a text watcher; unset ones are skipped.
 */
class TextWatcherBuilder {
    // Called only with non-null text.
    var onTextChanged: ((CharSequence, Int, Int, Int) -> Unit)? = null
    var afterTextChanged: ((Editable?) -> Unit)? = null
}
