package app.core

/** A settings file that could not be read, or an element or attribute of it that is wrong. */
class SettingsException : RuntimeException {
    constructor(file: String, element: String?, attribute: String, problem: String?) :
        super("$file: the attribute '$attribute' of '$element' ${problem ?: "is missing"}")

    constructor(file: String, cause: Exception) : super("$file could not be read", cause)
}
