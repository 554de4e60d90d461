package com.mobile.shannon.pax.entity.exam

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mobile.shannon.pax.util.LanguageUtils

/**
 * A paper of multiple-choice questions.
 */
@Entity(tableName = "pax_multiple_choice_table")
data class MultipleChoiceEntity(
    @PrimaryKey val id: String,
    val titleEn: String? = null,
    val titleZh: String? = null,
    var questions: List<MultipleChoiceQuestionEntity>? = null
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

    /** The questions joined by single spaces; "" when there are none. */
    override fun desc(): String = questions.orEmpty().joinToString(" ") { it.question ?: "" }.trim()
}
