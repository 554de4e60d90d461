package com.mobile.shannon.pax.controllers

import androidx.room.CoroutinesRoom
import app.dao.ExamDao
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.mobile.shannon.pax.database.PaxRoomDatabase
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.entity.exam.ExamEntity
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity
import java.util.concurrent.Callable

/**
 * The exams kept on the device: the exam DAO of the app's database (the exam writer's studyDao),
 * and the downloaded exams read back from its tables.
 */
object StudyController {
    val studyDao by lazy { ExamDao(PaxRoomDatabase.getInstance() as PaxRoomDatabase_Impl) }

    private val examTables = listOf(
        "pax_reading_comprehension_table" to ReadingComprehensionEntity::class.java,
        "pax_cloze_table" to ClozeEntity::class.java,
        "pax_passage_correction_table" to PassageCorrectionEntity::class.java,
        "pax_multiple_choice_table" to MultipleChoiceEntity::class.java,
        "pax_listening_table" to ListeningEntity::class.java,
        "pax_translate_exam_table" to TranslateExamEntity::class.java
    )

    // The columns the DAO's adapters store as JSON; "" there is an empty list.
    private val jsonColumns = setOf("questions", "underline_sentence_index", "choices", "choices1", "answers", "analysis", "nodes", "examInfo")

    /** The downloaded exams, table by table, each read back whole from its row. */
    suspend fun queryExamCache(): List<ExamEntity> = CoroutinesRoom.execute(studyDao.db, false, Callable {
        examTables.flatMap { (table, type) -> readExams(table, type) }
    })

    private fun readExams(table: String, type: Class<out ExamEntity>): List<ExamEntity> =
        studyDao.db.query("SELECT * FROM `$table`", null).use { cursor ->
            val exams = ArrayList<ExamEntity>()
            while (cursor.moveToNext()) {
                val row = JsonObject()
                for (i in 0 until cursor.columnCount) {
                    val value = cursor.getString(i)
                    if (value.isNullOrEmpty()) continue
                    val name = cursor.getColumnName(i)
                    row.add(name, if (name in jsonColumns) JsonParser.parseString(value) else JsonPrimitive(value))
                }
                exams.add(Gson().fromJson(row, type))
            }
            exams
        }

    /** Removes every downloaded exam: each exam table's delete-all statement, in one transaction. */
    suspend fun clearExamCache() = CoroutinesRoom.execute(studyDao.db, true, Callable {
        listOf(studyDao.countQuery, studyDao.sumQuery, studyDao.existsQuery, studyDao.maxQuery, studyDao.minQuery, studyDao.listQuery).forEach {
            val statement = it.acquire()
            try {
                statement.executeUpdateDelete()
            } finally {
                it.release(statement)
            }
        }
    })

    /** The answers kept for an exam (PaxPrefs.getExamInputData). */
    fun getExamInputData(examType: String?, examNumber: String?) = PaxPrefs.getExamInputData(examType, examNumber)

    /** The key of a word book's saved recite progress (PaxPrefs.wordReciteProgressKey). */
    fun getWordReciteProgressKey(sheetId: String?, wordId: Int?) = PaxPrefs.wordReciteProgressKey(sheetId, wordId)

    /** Clears a word book's saved recite progress (PaxPrefs.resetWordReciteProgress). */
    fun resetWordReciteProgress(sheetId: String?, wordId: Int?) = PaxPrefs.resetWordReciteProgress(sheetId, wordId)
}
