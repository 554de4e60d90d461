package com.mobile.shannon.pax.entity.read

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.controllers.UserSession

/**
 * One marked clause of a text: its range in the article and the marks left on it.
 */
data class ReadMarkClause(
    @SerializedName("start_index") val startIndex: Int,
    @SerializedName("end_index") val endIndex: Int,
    val marks: List<ReadMark>?
) {
    private fun mine(mark: ReadMark) = mark.uid == UserSession.currentUser?.id

    fun containsMyThoughtOrQuestion() = marks.orEmpty().any { (it.type == "thought" || it.type == "question") && mine(it) }

    fun containsOtherThoughtOrQuestion() = marks.orEmpty().any { (it.type == "thought" || it.type == "question") && !mine(it) }

    fun containsBookMark() = marks.orEmpty().any { it.type == "bookmark" }

    fun containsHighlightMark() = marks.orEmpty().any { it.type == "highlight" }
}
