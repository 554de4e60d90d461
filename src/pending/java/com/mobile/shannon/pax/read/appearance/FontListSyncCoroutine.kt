/*
 * Resets FontController.fontItems to DefaultWordListStore.defaultFontItems, then asks for the
 * server's font list with a ServerFontsCallback, so the defaults stay listed while the request
 * runs.
 */
package com.mobile.shannon.pax.read.appearance

import com.mobile.shannon.pax.aigc.ServerFontsCallback
import com.mobile.shannon.pax.controllers.DefaultWordListStore
import com.mobile.shannon.pax.controllers.FontController

internal object FontListSyncCoroutine {

    suspend fun invokeSuspend() {
        val fontItems = FontController.fontItems
        fontItems.clear()
        fontItems.addAll(DefaultWordListStore.defaultFontItems)
        FontController.requestFontList(ServerFontsCallback())
    }

}
