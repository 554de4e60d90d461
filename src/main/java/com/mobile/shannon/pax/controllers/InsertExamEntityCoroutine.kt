/*
 * Stores an exam entity in the study database. It matches the entity's runtime type to a Room
 * insert task and runs that task through CoroutinesRoom.execute, which suspends until it
 * completes. Each branch reads the DAO from StudyController.studyDao and passes its db with the
 * in-transaction flag set to true. Six entity types are handled; any other value, null included,
 * reaches the else branch and nothing is written.
 */
package com.mobile.shannon.pax.controllers

import androidx.room.CoroutinesRoom
import app.dao.ClozeInsertTask
import app.dao.ListeningInsertCallable
import app.dao.MultipleChoiceInsertCallable
import app.dao.PassageCorrectionInsertCallable
import app.dao.ReadingComprehensionInsertTask
import app.dao.RoomTask
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity

internal suspend fun insertExamEntityCoroutine(entity: Any?) {
        when (entity) {
            is ReadingComprehensionEntity -> {
                val studyDao = StudyController.studyDao
                CoroutinesRoom.execute(studyDao.db, true, ReadingComprehensionInsertTask(studyDao, entity, 0))
            }
            is ClozeEntity -> {
                val studyDao = StudyController.studyDao
                CoroutinesRoom.execute(studyDao.db, true, ClozeInsertTask(studyDao, entity, 0))
            }
            is PassageCorrectionEntity -> {
                val studyDao = StudyController.studyDao
                CoroutinesRoom.execute(studyDao.db, true, PassageCorrectionInsertCallable(studyDao, entity, 0))
            }
            is MultipleChoiceEntity -> {
                val studyDao = StudyController.studyDao
                CoroutinesRoom.execute(studyDao.db, true, MultipleChoiceInsertCallable(studyDao, entity, 0))
            }
            is ListeningEntity -> {
                val studyDao = StudyController.studyDao
                CoroutinesRoom.execute(studyDao.db, true, ListeningInsertCallable(studyDao, entity, 0))
            }
            is TranslateExamEntity -> {
                val studyDao = StudyController.studyDao
                // Translation entities use the shared RoomTask, built with a leading 3 and the DAO
                // before the entity, instead of a type-specific task with a trailing 0.
                CoroutinesRoom.execute(studyDao.db, true, RoomTask(3, studyDao, entity))
            }
            else -> null
        }
    }
