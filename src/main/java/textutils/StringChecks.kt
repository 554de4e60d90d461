package textutils

/** String checks. */
object StringChecks {
    /** True for null or "". */
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
