package app.dao

import androidx.room.CoroutinesRoom
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import java.util.concurrent.Callable

// The exam writer's inserts of the other kinds, as ClozeInsertTask's operation 0 (the one its
// callers pass): the entity goes into its table through the exam DAO's adapter of that kind.

class PassageCorrectionInsertCallable(val dao: ExamDao, val entity: PassageCorrectionEntity, val operation: Int) : Callable<Unit> {
    override fun call() = dao.docDao.insert(entity)
}

class MultipleChoiceInsertCallable(val dao: ExamDao, val entity: MultipleChoiceEntity, val operation: Int) : Callable<Unit> {
    override fun call() = dao.noteDao.insert(entity)
}

class ListeningInsertCallable(val dao: ExamDao, val entity: ListeningEntity, val operation: Int) : Callable<Unit> {
    override fun call() = dao.userDao.insert(entity)
}

// The exam DAO's inserts as the exam writer InsertExamEntity calls them: each through its insert
// in a transaction.
suspend fun ExamDao.insert(entity: ReadingComprehensionEntity) {
    CoroutinesRoom.execute(db, true, ReadingComprehensionInsertTask(this, entity, 0))
}

suspend fun ExamDao.insert(entity: ClozeEntity) {
    CoroutinesRoom.execute(db, true, ClozeInsertTask(this, entity, 0))
}

suspend fun ExamDao.insert(entity: PassageCorrectionEntity) {
    CoroutinesRoom.execute(db, true, PassageCorrectionInsertCallable(this, entity, 0))
}

suspend fun ExamDao.insert(entity: MultipleChoiceEntity) {
    CoroutinesRoom.execute(db, true, MultipleChoiceInsertCallable(this, entity, 0))
}

suspend fun ExamDao.insert(entity: ListeningEntity) {
    CoroutinesRoom.execute(db, true, ListeningInsertCallable(this, entity, 0))
}
