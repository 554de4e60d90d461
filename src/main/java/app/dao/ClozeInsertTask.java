/*
 * Performs one write of a cloze entity through the exam DAO as a Callable, inside a Room
 * transaction that is ended in finally whichever branch runs. Inserts return Kotlin's Unit, and
 * the other branch returns the handler's int result boxed as an Integer.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.mobile.shannon.pax.entity.exam.ClozeEntity;

import java.util.concurrent.Callable;

public final class ClozeInsertTask implements Callable {
  // 0 inserts the entity, any other value passes it to the update/delete adapter
  public final int operation;
  public final ExamDao dao;
  public final ClozeEntity entity;

  @Override
  public final Object call() {
    switch (this.operation) {
      case 0:
        RoomDatabase roomDatabase = this.dao.database;
        // The transaction begins outside the try, so endTransaction only runs once a transaction
        // has started. If the write throws, setTransactionSuccessful is skipped and Room rolls the
        // change back.
        roomDatabase.beginTransaction();
        try {
          this.dao.partDao.insert(this.entity);
          roomDatabase.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          roomDatabase.endTransaction();
        }
      default:
        RoomDatabase roomDatabase2 = this.dao.database;
        roomDatabase2.beginTransaction();
        Integer valueOf;
        try {
          valueOf = Integer.valueOf(this.dao.updateStatement.handle(this.entity));
          roomDatabase2.setTransactionSuccessful();
          return valueOf;
        } finally {
          roomDatabase2.endTransaction();
        }
    }
  }

  public ClozeInsertTask(ExamDao examDao, ClozeEntity clozeEntity, int i) {
    this.operation = i;
    this.dao = examDao;
    this.entity = clozeEntity;
  }
}
