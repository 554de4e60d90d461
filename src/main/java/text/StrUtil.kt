/*
 * Null-or-empty checks on character sequences; both methods answer alike.
 */
package text

object StrUtil {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
