package com.mobile.shannon.pax.entity.exam

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mobile.shannon.pax.util.LanguageUtils

/**
 * A cloze paper. content holds the blanks; choices is the shared word bank, choices1 the options
 * of each blank, and answers and analysis go blank by blank.
 */
@Entity(tableName = "pax_cloze_table")
data class ClozeEntity(
    @PrimaryKey val id: String,
    val titleEn: String? = null,
    val titleZh: String? = null,
    val content: String? = null,
    val choices: List<String>? = null,
    val choices1: List<List<String>>? = null,
    val answers: List<String>? = null,
    val analysis: List<String>? = null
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
    override fun desc(): String? = content
}
