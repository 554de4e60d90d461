package androidx.collection

import android.widget.EditText

/**
 * The program's own helpers under this name (not a class of androidx.collection).
 */
object a_2 {
    /** The text of editText without leading and trailing blanks. */
    @JvmStatic
    fun g(editText: EditText): String = editText.text.toString().trim()
}
