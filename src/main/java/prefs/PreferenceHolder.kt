package prefs

/** The preferences file in use by the name aigc/ClickActionListener imports: PrefsHolder. */
typealias PreferenceHolder = PrefsHolder
