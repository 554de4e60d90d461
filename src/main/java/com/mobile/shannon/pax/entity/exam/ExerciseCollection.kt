/*
 * Groups exam type entries into per-category lists and answers three lookups over them: a flat
 * display list with divider headers, an entry search by tag, and a category name for an id. The
 * two searches check the categories in a fixed order and return at the first hit, so an entry
 * present in two lists resolves to the earlier category. Every lookup catches any Throwable and
 * returns a partial list, null or "unknown" instead of failing.
 */
package com.mobile.shannon.pax.entity.exam

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.PaxApplication

data class ExerciseCollection(
    val english: MutableList<ExamTypeEntity> = mutableListOf(),
    val chinese: MutableList<ExamTypeEntity> = mutableListOf(),
    val listen: MutableList<ExamTypeEntity> = mutableListOf(),
    val civilServants: MutableList<ExamTypeEntity> = mutableListOf(),
    val teacher: MutableList<ExamTypeEntity> = mutableListOf(),
    val textbooks: List<Book> = mutableListOf(),
    val translate: MutableList<ExamTypeEntity> = mutableListOf()
) {
    // Each section is preceded by a divider entry; a section that fails is skipped.
    fun getAllExamsWithDivider(): MutableList<ExamTypeEntity> {
        // Covers english, chinese, civilServants and teacher in that order; listen, translate and
        // textbooks are never added, and an empty section adds no divider.
        val examList = mutableListOf<ExamTypeEntity>()

        try {
            if (english.isNotEmpty()) {
                // The divider is a synthetic entry whose name is the localized section title from
                // the application's string resources and whose tag is the literal "divider", which
                // sets it apart from real exam entries.
                examList.add(ExamTypeEntity(name = PaxApplication.getPaxApplication().getString(R.string.english1), tag = "divider"))
                examList.addAll(english)
            }
        } catch (e: Throwable) {
        }

        try {
            if (chinese.isNotEmpty()) {
                examList.add(ExamTypeEntity(name = PaxApplication.getPaxApplication().getString(R.string.chinese1), tag = "divider"))
                examList.addAll(chinese)
            }
        } catch (e: Throwable) {
        }

        try {
            if (civilServants.isNotEmpty()) {
                examList.add(ExamTypeEntity(name = PaxApplication.getPaxApplication().getString(R.string.civil_servant_exam), tag = "divider"))
                examList.addAll(civilServants)
            }
        } catch (e: Throwable) {
        }

        try {
            if (teacher.isNotEmpty()) {
                examList.add(ExamTypeEntity(name = PaxApplication.getPaxApplication().getString(R.string.teacher_certification), tag = "divider"))
                examList.addAll(teacher)
            }
        } catch (e: Throwable) {
        }

        return examList
    }

    fun getExamEntityByTag(tag: String?): ExamTypeEntity? {
        // Null, empty or whitespace-only tags return null without scanning any list.
        if (tag.isNullOrBlank()) return null
        return try {
            // Searches english, chinese, civilServants, teacher, then translate; listen and
            // textbooks are not searched here.
            val entity = english.find { item -> item.tag == tag }
            if (entity != null) return entity
            val chineseEntity = chinese.find { item -> tag == item.tag }
            if (chineseEntity != null) return chineseEntity
            val civilServantsEntity = civilServants.find { item -> tag == item.tag }
            if (civilServantsEntity != null) return civilServantsEntity
            val teacherEntity = teacher.find { item -> tag == item.tag }
            if (teacherEntity != null) return teacherEntity
            val translateEntity = translate.find { item -> tag == item.tag }
            if (translateEntity != null) return translateEntity
            null
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns the name of the first list holding a match, checked in declaration order; for
     * example, an id found in both chinese and teacher yields "chinese". No match gives "unknown".
     */
    fun getType(id: String? = null): String {
        return try {
            if (english.find { it.tag == id } != null) {
                return "english"
            }
            if (chinese.find { it.tag == id } != null) {
                return "chinese"
            }
            if (listen.find { it.tag == id } != null) {
                return "listen"
            }
            if (civilServants.find { it.tag == id } != null) {
                return "civilServants"
            }
            if (teacher.find { it.tag == id } != null) {
                return "teacher"
            }
            // Textbooks are matched through each Book's id() call rather than a tag field.
            if (textbooks.find { it.id() == id } != null) {
                return "textbooks"
            }
            if (translate.find { it.tag == id } != null) {
                return "translate"
            }

            "unknown"
        } catch (e: Throwable) {
            "unknown"
        }
    }
}
