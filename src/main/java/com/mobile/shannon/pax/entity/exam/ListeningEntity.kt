/*
 * Room entity stored in pax_listening_table, with AppHelper supplying type conversion for its list
 * fields. It adapts listening data to ExamEntity, returning title as the name and id as the exam
 * id, and builds its description from node contents.
 */
package com.mobile.shannon.pax.entity.exam

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.helper.AppHelper

@Entity(tableName = "pax_listening_table")
@TypeConverters(AppHelper::class)
data class ListeningEntity(
    @PrimaryKey val id: String,
    val title: String? = null,
    val audio: String? = null,
    var nodes: MutableList<ListeningNode>? = null,
    /** The questions of a listening exam (none on a listening resource's item). */
    val questions: List<MultipleChoiceQuestionEntity>? = null
) : ExamEntity() {

    override fun name(): String? {
        return title
    }

    override fun exam_id(): String {
        return id
    }

    override fun exam_info(): ExamInfo {
        // examInfo comes from ExamEntity and must be set before this call, because the !! operator
        // throws NullPointerException when it is null.
        return examInfo!!
    }

    override fun desc(): String {
        val s = StringBuffer("")
        // Each node's content is followed by a space and trim drops the final one, so contents "a"
        // and "b" give "a b"; null nodes give an empty string.
        nodes?.forEach {
            s.append(it.content + " ")
        }
        return s.toString().trim().toString()
    }
}
