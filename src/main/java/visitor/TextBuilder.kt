package visitor

/** The text a markdown walk writes, with the spans set over its ranges. */
class TextBuilder {
    @JvmField
    val text = StringBuilder()

    /** Each span set, with its start and end in [text]. */
    val spans = ArrayList<Triple<Any, Int, Int>>()

    fun append(c: Char): TextBuilder {
        text.append(c)
        return this
    }

    companion object {
        /** Sets span (each one, when it is an array) over start..end of builder's text. */
        @JvmStatic
        fun setSpans(builder: TextBuilder, span: Any, start: Int, end: Int) {
            val all = if (span is Array<*>) span.filterNotNull() else listOf(span)
            all.forEach { builder.spans.add(Triple(it, start, end)) }
        }
    }
}
