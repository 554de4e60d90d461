/*
 * Returns a coroutine block that runs LaunchBookTasks for the books on the IO dispatcher and waits
 * for it to finish. It then points PrefsHolder at the pax_common store and records that the first
 * hot-book preload is done.
 */
package com.mobile.shannon.pax.controllers

import android.util.Log
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.entity.file.common.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import prefs.PrefsHolder

fun PreloadHotBooks(books: List<Book>): suspend CoroutineScope.() -> Unit = {
    GlobalScope.async(Dispatchers.IO) {
        LaunchBookTasks(books)(this)
    }.await()
    // Switch the shared preference store to "pax_common" before writing the flag
    if (PrefsHolder.spName != "pax_common") {
        PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_common", 0)
        PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
        PrefsHolder.spName = "pax_common"
    }
    SharedPrefsUtils.putPref("FIRST_PRE_LOAD_HOT_BOOKS", false)
    Log.e("pitaya", "preLoadHotBooks all finish.")
}
