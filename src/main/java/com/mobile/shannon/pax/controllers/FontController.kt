package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.ResourceApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.collection.DefaultFolderCovers
import com.mobile.shannon.pax.entity.resource.FontItem
import java.io.File

/**
 * The fonts the server offers (filled by PitayaServiceProvider.setUpFontLists) and where their
 * downloaded files are kept (files/fonts/<font>.ttf).
 */
object FontController : PaxRequestHelper() {
    val fontItems = mutableListOf<FontItem>()

    /** The share cards' wallpapers (image URLs), as the wallpaper sheet fetched them (loadWallpapers). */
    val wallpapers = mutableListOf<String>()

    /** Fetches the server's wallpapers (GET wall_papers) into [wallpapers]. */
    suspend fun loadWallpapers() {
        val result = handleApiCall(false) { getResourceApi().getWallpapers() }
        if (result is SuccessResult) {
            wallpapers.clear()
            wallpapers.addAll(result.data)
        }
    }

    fun getResourceApi(): ResourceApi = ApiConfig.container.create(ResourceApi::class.java)

    /** Fetches the server's font list (GET sys/font) and hands it to callback as a List<FontItem>. */
    suspend fun initFont(callback: (Any?) -> Any?) {
        val result = handleApiCall(false) { getResourceApi().getFonts(null) }
        if (result is SuccessResult) {
            callback(result.data.map { FontItem(it.name, it.name, it.downloadUrl, it.iconUrl, it.iconUrl) })
        }
    }

    fun fontFile(font: String?): File = File(File(PaxApplication.sApplication.filesDir, "fonts"), "$font.ttf")

    fun isFontDownloaded(font: String?): Boolean = fontFile(font).exists()

    /** A font Typeface has built in (DefaultFontStore), which is never downloaded. */
    fun isLocalFont(font: String?): Boolean = DefaultFontStore.data.any { it.font == font }

    /** Fetches the user's own folder covers (GET store/folder_cover/v2) into DefaultFolderCovers' more covers. */
    suspend fun loadCustomCovers(): Boolean {
        val result = handleApiCall(false) { getResourceApi().getFolderCovers(null, null) }
        if (result is SuccessResult) {
            DefaultFolderCovers.workMoreCovers.clear()
            DefaultFolderCovers.workMoreCovers.addAll(result.data)
        }
        return result is SuccessResult
    }

    /**
     * Uploads the picture at path as a custom folder cover (POST store/customize_folder_cover), then
     * fetches the user's covers: onListed gets them; where that fetch fails, the new cover is added
     * to the more covers and onAdded gets it. onUploadFailed runs when the upload fails, onNoFile
     * (and no request) when there is no picture at path.
     */
    suspend fun uploadCover(path: String, onListed: (List<*>) -> Unit, onAdded: (List<*>) -> Unit, onUploadFailed: () -> Unit, onNoFile: () -> Unit) {
        if (!File(path).isFile) return onNoFile()
        val result = handleApiCall(true) { getResourceApi().uploadCustomFolderCover(createFilePart("file", File(path)), emptyMap()) }
        if (result !is SuccessResult) return onUploadFailed()
        if (loadCustomCovers()) return onListed(DefaultFolderCovers.workMoreCovers)
        DefaultFolderCovers.workMoreCovers.add(result.data)
        onAdded(listOf(result.data))
    }
}
