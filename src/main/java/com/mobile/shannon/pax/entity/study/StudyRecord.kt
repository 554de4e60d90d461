package com.mobile.shannon.pax.entity.study

/**
 * The last study place a screen records (StudyRecordActivity stores it as JSON): the word book
 * page, or a word table's groups.
 */
data class StudyRecord(
    val type: String,
    val name: String? = null,
    val groupId: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val count: Int = 0
) {
    /** The name the study page shows: the title, else the name. */
    fun showName() = title ?: name
}
