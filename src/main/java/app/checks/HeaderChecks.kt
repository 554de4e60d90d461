package app.checks

/** Checks of an HTTP header's name and value (okhttp's rules: not empty, printable ASCII). */
object HeaderChecks {
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        name.forEachIndexed { i, c ->
            require(c in '\u0021'..'\u007e') { "Unexpected char ${c.code} at $i in header name: $name" }
        }
    }

    fun checkValue(value: String, name: String) {
        value.forEachIndexed { i, c ->
            require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char ${c.code} at $i in $name value" }
        }
    }
}
