package com.mobile.shannon.pax.entity.exam

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mobile.shannon.pax.util.LanguageUtils

/**
 * A passage to correct, sentence by sentence.
 */
@Entity(tableName = "pax_passage_correction_table")
data class PassageCorrectionEntity(
    @PrimaryKey val id: String,
    val titleEn: String? = null,
    val titleZh: String? = null,
    val nodes: List<PassageCorrectionPartInfo>? = null
) : ExamEntity() {
    /** The title in the app language, or the other one when that is blank. */
    val title: String?
        get() = if (LanguageUtils.language == "zh") {
            if (titleZh.isNullOrBlank()) titleEn else titleZh
        } else {
            if (titleEn.isNullOrBlank()) titleZh else titleEn
        }

    override fun name(): String? = title
    override fun exam_id(): String = id

    /** The passage: its sentences joined by single spaces. */
    override fun desc(): String = nodes.orEmpty().joinToString(" ") { it.content ?: "" }.trim()
}
