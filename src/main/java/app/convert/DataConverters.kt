package app.convert

/** The converters a request builder names. */
object DataConverters
