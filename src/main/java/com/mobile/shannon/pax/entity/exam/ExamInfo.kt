package com.mobile.shannon.pax.entity.exam

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

/**
 * An exam paper or listening resource; tag names the exam it belongs to. mistakeCount is kept
 * locally, -1 until it is counted from mistake_questions. updateTime is in seconds; type: see
 * the field.
 */
data class ExamInfo(
    val id: String = "",
    val tag: String? = null,
    val title: String? = null,
    val content: String? = null,
    @SerializedName("play_url") val playUrl: String? = null,
    @SerializedName("update_time") val updateTime: Long = 0L,
    val mistake_questions: List<Int>? = null,
    @SerializedName("is_completed") var isCompleted: Boolean = false,
    @SerializedName("need_vip") val needVip: Boolean = false,
    /**
     * The kind of paper, which exam screen opens it (ExamNavigator.openExam): "multiple_choice", …
     * The server's names are not in the sources; these are the screens' own.
     */
    val type: String? = null
) : PaxFileMetadata {
    /** A members-only exam opens only for a member. */
    fun canAccess(): Boolean = !needVip || UserSession.isVip

    /** The entrance named to the membership page. */
    fun source(): String = "exam_" + tag

    @Transient
    var mistakeCount = -1

    /** The kind of paper as the cached exams' tag shows it (none: no tag). */
    @SerializedName("show_name")
    var showName: String? = null

    override fun id(): String = id
    override fun title(): String = title ?: ""
    override fun desc(): String = content ?: ""
    override fun updateTime(): Long = updateTime
}
