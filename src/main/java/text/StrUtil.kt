package text

object StrUtil {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
