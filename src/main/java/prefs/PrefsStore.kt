package prefs

/** The preferences file in use by the name snackbar/a_2 imports: PrefsHolder. */
typealias PrefsStore = PrefsHolder
