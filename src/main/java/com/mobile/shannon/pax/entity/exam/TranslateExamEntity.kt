package com.mobile.shannon.pax.entity.exam

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A translation paper: passages to translate, with model answers.
 */
@Entity(tableName = "pax_translate_exam_table")
data class TranslateExamEntity(
    @PrimaryKey val id: String,
    val title: String? = null,
    var questions: List<TranslateExamPartInfo>? = null
) : ExamEntity() {
    override fun name(): String? = title
    override fun exam_id(): String = id

    /** The passages joined by single spaces. */
    override fun desc(): String = questions.orEmpty().joinToString(" ") { it.question ?: "" }.trim()
}
