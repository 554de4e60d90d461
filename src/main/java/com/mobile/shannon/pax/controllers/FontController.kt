package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.entity.resource.FontItem
import java.io.File

/**
 * The fonts the server offers (filled by PitayaServiceProvider.setUpFontLists) and where their
 * downloaded files are kept (files/fonts/<font>.ttf).
 */
object FontController {
    val fontItems = mutableListOf<FontItem>()

    fun fontFile(font: String?): File = File(File(PaxApplication.sApplication.filesDir, "fonts"), "$font.ttf")

    fun isFontDownloaded(font: String?): Boolean = fontFile(font).exists()
}
