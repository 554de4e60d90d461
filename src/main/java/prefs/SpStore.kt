package prefs

/** The preferences file holder, as the merged dispatchers name it. */
typealias SpStore = PrefsHolder
