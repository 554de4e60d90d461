package app.prefs

/** The preferences file SharedPrefsUtils writes to, with its editor (ActionDispatcher's name for it). */
typealias PreferenceHolder = prefs.PrefsHolder
