package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.ResourceApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.resource.FontItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The fonts beyond the built-in ones: their list from the server and their files.
 */
object PitayaServiceProvider {

    /** The fonts Typeface has built in (ReadAppearanceConfig.getTypeface maps them directly). */
    fun isBuiltInFont(font: String?): Boolean = font in setOf("normal", "sans", "serif", "monospace")

    /** Fetches the server's font list (GET sys/font) into FontController.fontItems. */
    suspend fun setUpFontLists() {
        val result = UserSession.handleApiCall(false) { ApiConfig.container.create(ResourceApi::class.java).getFonts(null) }
        if (result is SuccessResult) {
            FontController.fontItems.clear()
            FontController.fontItems.addAll(result.data.map { FontItem(it.name, it.name, it.downloadUrl, it.iconUrl, it.iconUrl) })
        }
    }

    /** Downloads the font's file in the background, then calls onDone with the font on the main thread. */
    fun downloadFont(item: FontItem, onDone: (Any?) -> Unit) = CoroutineScope(Dispatchers.Main).launch {
        val downloaded = withContext(Dispatchers.IO) {
            runCatching {
                val file = FontController.fontFile(item.font)
                file.parentFile?.mkdirs()
                OkHttpClient().newCall(Request.Builder().url(item.downloadUrl!!).build()).execute().use { response ->
                    file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
            }.isSuccess
        }
        if (downloaded) onDone(item)
    }
}
