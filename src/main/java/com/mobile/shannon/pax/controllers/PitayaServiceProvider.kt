package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.resource.FontItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The font list (the built-in fonts, then the server's) and the files of the server's fonts.
 */
object PitayaServiceProvider {

    /** The fonts Typeface has built in (ReadAppearanceConfig.getTypeface maps them directly). */
    fun isBuiltInFont(font: String?): Boolean = font in setOf("normal", "sans", "serif", "monospace")

    /** Fetches the server's font list (GET sys/font) into FontController.fontItems, after the built-in fonts. */
    suspend fun setUpFontLists() = FontController.initFont { fonts ->
        FontController.fontItems.clear()
        FontController.fontItems.addAll(DefaultFontStore.data)
        @Suppress("UNCHECKED_CAST")
        FontController.fontItems.addAll((fonts as List<FontItem>).filter { !isBuiltInFont(it.font) })
    }

    /** Downloads the font's file in the background, then calls onDone with the font on the main thread. */
    fun downloadFont(item: FontItem, onDone: (Any?) -> Unit) = CoroutineScope(Dispatchers.Main).launch {
        val downloaded = withContext(Dispatchers.IO) {
            runCatching {
                val file = FontController.fontFile(item.font)
                file.parentFile?.mkdirs()
                OkHttpClient().newCall(Request.Builder().url(item.downloadUrl!!).build()).execute().use { response ->
                    check(response.isSuccessful)
                    file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
            }.isSuccess
        }
        if (downloaded) onDone(item)
    }

    /** A sentence of the day (GET discover/random_chicken_soup), handed to [callback] on success. */
    suspend fun fetchChickenSoup(callback: (Any?) -> Unit) {
        val result = FontController.handleApiCall(false) { FontController.getResourceApi().getRandomChickenSoup() }
        if (result is com.mobile.shannon.base.service.SuccessResult) callback(result.data)
    }
}
