package com.mobile.shannon.pax.controllers

import android.util.Log
import app.AppGlobals
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.entity.file.common.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import prefs.PrefsState

/**
 * The flag is written only after the IO job ends; if it throws, await rethrows and the flag stays
 * unwritten.
 */
fun PreloadHotBooks(books: List<Book>): suspend CoroutineScope.() -> Unit = {
    GlobalScope.async(Dispatchers.IO) {
        launchBookTasks(books)
    }.await()
    // Switch the shared preference store to "pax_common" before writing the flag
    if (PrefsState.currentName != "pax_common") {
        // Mode 0 is Context.MODE_PRIVATE; the editor below is rebuilt to match.
        PrefsState.sharedPreferences = AppGlobals.sApplication.getSharedPreferences("pax_common", 0)
        PrefsState.editor = PrefsState.sharedPreferences.edit()
        PrefsState.currentName = "pax_common"
    }
    SharedPrefsUtils.put("FIRST_PRE_LOAD_HOT_BOOKS", false)
    Log.e("pitaya", "preLoadHotBooks all finish.")
}
