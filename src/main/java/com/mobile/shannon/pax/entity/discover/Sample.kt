/*
 * Gson-mapped discover sample with nullable fields defaulting to null. showTag reduces the
 * free-form tag to one fixed exam label, and title picks a language by LanguageUtils.language.
 * id() and title() supply DiscoverItemMetadata with empty strings in place of null.
 */
package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItemMetadata

import com.mobile.shannon.pax.util.LanguageUtils
import java.util.Locale

data class Sample(
    val id: String? = null,
    val content: String? = null,
    val language: String? = null,
    val tag: String? = null,
    @SerializedName("title_en") val titleEn: String? = null,
    @SerializedName("title_zh") val titleZh: String? = null,
) : DiscoverItemMetadata {

    /**
     * Checks are case-insensitive substring tests run in order, so the first key found wins. A tag
     * of "TOEFL/GRE" lowercases to "toefl/gre", fails every check above toefl, and returns "TOEFL"
     * even though it also contains "gre". A null tag makes each safe call yield null, which is not
     * true, so every check fails.
     */
    val showTag: String
        get() {
            if (tag?.lowercase(Locale.getDefault())?.contains("cet4") == true) {
                return "CET4"
            }
            // The hyphenated spelling maps to the same label as the plain one.
            if (tag?.lowercase(Locale.getDefault())?.contains("cet-4") == true) {
                return "CET4"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("cet6") == true) {
                return "CET6"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("cet-6") == true) {
                return "CET6"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("tem8") == true) {
                return "TEM8"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("tem4") == true) {
                return "TEM4"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("ge1") == true) {
                return "GE1"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("ge2") == true) {
                return "GE2"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("toefl") == true) {
                return "TOEFL"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("gre") == true) {
                return "GRE"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("ielts") == true) {
                return "IELTS"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("gmat") == true) {
                return "GMAT"
            }
            // gt is tested after gre, so "gre gt" yields GRE.
            if (tag?.lowercase(Locale.getDefault())?.contains("gt") == true) {
                return "GT"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("nmet") == true) {
                return "NMET"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("sat") == true) {
                return "SAT"
            }
            if (tag?.lowercase(Locale.getDefault())?.contains("bec") == true) {
                return "BEC"
            }
            // Reached when the tag is null or contains none of the keys.
            return ""
        }

    // Title in the app language, falling back to the other language when blank
    val title: String?
        get() {
            return if (LanguageUtils.language == "zh") {
                if (titleZh.isNullOrBlank()) titleEn else titleZh
            } else {
                if (titleEn.isNullOrBlank()) titleZh else titleEn
            }
        }

    override fun id() = id ?: ""

    override fun title() = title ?: ""
}
