package app.dao

import androidx.room.CoroutinesRoom
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import java.util.concurrent.Callable

// The exam DAO's writes of the other kinds, as ClozeInsertTask's: operation 0 (the exam writer's)
// puts the entity into its table through the adapter of that kind, any other value deletes its
// row (the downloaded exams' delete).

class PassageCorrectionInsertCallable(val dao: ExamDao, val entity: PassageCorrectionEntity, val operation: Int) : Callable<Any> {
    override fun call(): Any = if (operation == 0) dao.docDao.insert(entity) else dao.deleteStatement.handle(entity)
}

class MultipleChoiceInsertCallable(val dao: ExamDao, val entity: MultipleChoiceEntity, val operation: Int) : Callable<Any> {
    override fun call(): Any = if (operation == 0) dao.noteDao.insert(entity) else dao.insertStatement.handle(entity)
}

class ListeningInsertCallable(val dao: ExamDao, val entity: ListeningEntity, val operation: Int) : Callable<Any> {
    override fun call(): Any = if (operation == 0) dao.userDao.insert(entity) else dao.touchStatement.handle(entity)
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
