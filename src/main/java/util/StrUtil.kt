/*
 * A null-or-empty check on strings, callable from Java as a static.
 */
package util

object StrUtil {
    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
