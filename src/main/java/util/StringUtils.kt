package util

/** String checks. */
object StringUtils {
    /** True for null or "". */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
