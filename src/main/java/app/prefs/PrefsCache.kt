package app.prefs

/** The preferences file SharedPrefsUtils writes, under the name DialogAction uses. */
typealias PrefsCache = prefs.PrefsHolder
