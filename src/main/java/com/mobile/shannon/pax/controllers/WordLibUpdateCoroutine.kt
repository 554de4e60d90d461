package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.utils.SharedPrefsUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import prefs.PrefsHolder

/**
 * Launched on IO at app start while the recorded asset word-lib version (pax_biz
 * WORD_LIB_VERSION_OF_ASSET_PREF) is below 7: reads the built-in word books again from the assets
 * into PaxDatabaseHolder's cache, then records version 7. The arguments are the R8 lambda's arity
 * and completion, as the caller passes them; neither is used.
 */
class WordLibUpdateCoroutine(arity: Int, completion: Continuation<Unit>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DefaultWordBooks.wordListInfos.forEach {
            PaxDatabaseHolder.wordSetCache.remove(it.id)
            PaxDatabaseHolder.loadWordListFromAssets(it)
        }
        PrefsHolder.useBizPrefs()
        SharedPrefsUtils.putPref("WORD_LIB_VERSION_OF_ASSET_PREF", 7)
    }
}
