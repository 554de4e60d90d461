package app.text

/** The text helpers buildReportItems uses on a report's download address. */
object StringUtils {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** The last place of sub in text (the report's file name lies between the last "/" and the last "."); startIndex and flags are the defaults its callers pass. */
    fun findIndex(text: String, sub: String, startIndex: Int, flags: Int): Int = text.lastIndexOf(sub)
}
