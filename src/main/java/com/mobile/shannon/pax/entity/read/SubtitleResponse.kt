package com.mobile.shannon.pax.entity.read

import com.google.gson.annotations.SerializedName

/**
 * The subtitles of an audio or video: its lines in the order heard.
 */
class SubtitleResponse(@SerializedName("subtitle_list") val subtitleList: List<Subtitle>?) {
    /** The Java-style getter PaxCallback's cases read. */
    @JvmName("subtitleListOf") fun getSubtitleList() = subtitleList

    /** One line, heard from start to end (milliseconds), in English and Chinese. */
    class Subtitle(
        val start: Int = 0,
        val end: Int = 0,
        @SerializedName("content_en") val contentEn: String? = null,
        @SerializedName("content_zh") val contentZh: String? = null
    )
}
