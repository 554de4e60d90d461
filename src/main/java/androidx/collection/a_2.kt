package androidx.collection

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import ui.extensions.setGoneIf

/**
 * The program's own helpers under this name (not a class of androidx.collection).
 */
object a_2 {
    /** The text of editText without leading and trailing blanks. */
    @JvmStatic
    fun g(editText: EditText): String = editText.text.toString().trim()

    /** The view [id] of a list row hidden (gone) or shown; [name] names the lookup. */
    @JvmStatic
    fun w(holder: BaseViewHolder, id: Int, name: String, gone: Boolean) = holder.getView<View>(id).setGoneIf(gone)

    /** [value] as JSON (Gson); [name] names the call. */
    @JvmStatic
    fun m(name: String, value: Any?): String = Gson().toJson(value)

    /** [parts] appended to [builder] in order (a null as "null"). */
    @JvmStatic
    fun A(builder: StringBuilder, vararg parts: String?): StringBuilder {
        parts.forEach { builder.append(it) }
        return builder
    }

    /** [parts] joined in order, e.g. a label, a quote mark, a text and a closing mark. */
    @JvmStatic
    fun k(vararg parts: String?): String = parts.joinToString("")

    /** [value] followed by [suffix], e.g. "120 characters". */
    @JvmStatic
    fun e(value: Any?, suffix: String?): String = "$value$suffix"
}
