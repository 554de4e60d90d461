package app.dao

import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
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
