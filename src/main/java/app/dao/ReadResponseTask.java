/*
 * Performs one write of a ReadResponse through its DAO as a Callable, inside a Room transaction
 * that is ended in finally. Inserts go to the DAO's insertion adapter and return Kotlin's Unit.
 * Other operations go to its update/delete handler and return its int result boxed.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;
import com.mobile.shannon.pax.entity.read.ReadResponse;

import java.util.concurrent.Callable;

public final class ReadResponseTask implements Callable {
  // 0 inserts the response, any other value passes it to the update/delete adapter
  public final int operation;
  public final ReadResponseDao dao;
  public final ReadResponse response;

  @Override
  public final Object call() {
    switch (this.operation) {
      case 0:
        // The DAO's database field is cast to the generated Room database, so it must hold that
        // type, or a ClassCastException is thrown before any transaction opens.
        RoomDatabase roomDatabase = ((PaxRoomDatabase_Impl) this.dao.database);
        roomDatabase.beginTransaction();
        try {
          ((RoomInsertionAdapter) this.dao.bookInsertAdapter).insert(this.response);
          roomDatabase.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          roomDatabase.endTransaction();
        }
      default:
        RoomDatabase roomDatabase2 = ((PaxRoomDatabase_Impl) this.dao.database);
        roomDatabase2.beginTransaction();
        Integer valueOf;
        try {
          valueOf = Integer.valueOf(((DeleteOrUpdateAdapter) this.dao.readResponseHandler).handle(this.response));
          roomDatabase2.setTransactionSuccessful();
          return valueOf;
        } finally {
          roomDatabase2.endTransaction();
        }
    }
  }

  public ReadResponseTask(ReadResponseDao readDaoHolder, ReadResponse readResponse, int i) {
    this.operation = i;
    this.dao = readDaoHolder;
    this.response = readResponse;
  }
}
