package app.quoting

/** Quotes a form field's name or file name as a Content-Disposition header carries it. */
object QuotedStrings {
    fun appendQuoted(value: String, out: StringBuilder) {
        out.append('"')
        for (ch in value) {
            when (ch) {
                '\n' -> out.append("%0A")
                '\r' -> out.append("%0D")
                '"' -> out.append("%22")
                else -> out.append(ch)
            }
        }
        out.append('"')
    }
}
