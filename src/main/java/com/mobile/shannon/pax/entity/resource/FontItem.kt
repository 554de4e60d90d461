package com.mobile.shannon.pax.entity.resource

import com.mobile.shannon.pax.controllers.FontController

/**
 * A font the reader and the app can use: font is its file name, fontFamily the name shown,
 * downloadUrl where its file comes from and the two images preview it before it is downloaded.
 */
data class FontItem(
    val font: String,
    val fontFamily: String,
    val downloadUrl: String?,
    val imageUrlLightMode: String?,
    val imageUrlDarkMode: String?
) {
    /** The preview image of the font list's rows (tinted there, so the light one serves). */
    val iconUrl: String? get() = imageUrlLightMode

    /** The file name the app font is stored by: font. */
    val fileName: String get() = font

    /** The downloaded file of this font, "" while it is not downloaded. */
    fun localPath(): String = FontController.fontFile(font).let { if (it.exists()) it.absolutePath else "" }

    /** The Java-style getters PaxCallback's cases read. */
    @JvmName("fontOf") fun getFont() = font
    @JvmName("fontFamilyOf") fun getFontFamily() = fontFamily
}
