package storage

/** The preferences file in use with its editor: prefs.PrefsHolder. */
typealias PrefsStore = prefs.PrefsHolder
