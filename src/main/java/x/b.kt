package x

import prefs.PrefsHolder

/** The preferences holder (prefs.PrefsHolder) under its obfuscated name: c the file's name, d the file, e_3 its editor. */
object b {
    var c by PrefsHolder::spName
    var d by PrefsHolder::sharedPreferences
    var e_3 by PrefsHolder::editor
}
