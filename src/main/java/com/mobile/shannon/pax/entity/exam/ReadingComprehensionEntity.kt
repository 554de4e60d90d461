package com.mobile.shannon.pax.entity.exam

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mobile.shannon.pax.util.LanguageUtils

/**
 * A reading paper: the passage, its questions, and the sentences to underline in it.
 */
@Entity(tableName = "pax_reading_comprehension_table")
data class ReadingComprehensionEntity(
    @PrimaryKey val id: String,
    val titleEn: String? = null,
    val titleZh: String? = null,
    val content: String? = null,
    var questions: List<MultipleChoiceQuestionEntity>? = null,
    val underline_sentence_index: List<ReadingComprehensionHighlightSentence>? = null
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
