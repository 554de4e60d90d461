/*
 * Performs one write of a reading comprehension entity through the exam DAO as a Callable, inside
 * a Room transaction that is closed in finally. Inserts go through bookDao and return Kotlin's
 * Unit, and other operations go through clearStatement and return its int result boxed.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity;

import java.util.concurrent.Callable;

public final class ReadingComprehensionInsertTask implements Callable {
  // 0 inserts the entity, any other value passes it to the update/delete adapter
  public final int operation;
  public final ExamDao dao;
  public final ReadingComprehensionEntity entity;

  @Override
  public final Object call() {
    switch (this.operation) {
      case 0:
        RoomDatabase roomDatabase = this.dao.database;
        // If the write throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // change back instead of committing it.
        roomDatabase.beginTransaction();
        try {
          this.dao.bookDao.insert(this.entity);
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
          valueOf = Integer.valueOf(this.dao.clearStatement.handle(this.entity));
          roomDatabase2.setTransactionSuccessful();
          return valueOf;
        } finally {
          roomDatabase2.endTransaction();
        }
    }
  }

  public ReadingComprehensionInsertTask(ExamDao examDao, ReadingComprehensionEntity readingComprehensionEntity, int i) {
    this.operation = i;
    this.dao = examDao;
    this.entity = readingComprehensionEntity;
  }
}
