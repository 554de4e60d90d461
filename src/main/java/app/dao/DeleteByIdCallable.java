/*
 * Runs one write against the DAO's shared rename-with-usn statement inside a transaction and
 * returns the number of rows it changed as an Integer.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable implements Callable {
    public final LocalDocDao holder;
    public final String localId;
    public final long startTime;
    public final long endTime;
    @Override
    public final Object call() {
        SharedSQLiteStatement sharedStatement = holder.renameWithUsnStatement;
        RoomDatabase roomDatabase = holder.database;
        // acquire hands out the DAO's reused compiled statement; the outer finally gives it back
        // with release, even when the update throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, localId);
        // Positions follow the statement's placeholders: the id string first, a fixed 0 second,
        // then startTime and endTime.
        statement.bindLong(2, 0);
        statement.bindLong(3, startTime);
        statement.bindLong(4, endTime);
        try {
            roomDatabase.beginTransaction();
            try {
                Integer result = Integer.valueOf(statement.executeUpdateDelete());
                roomDatabase.setTransactionSuccessful();
                return result;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
    }

    public DeleteByIdCallable(LocalDocDao dao, String localId, long startTime, long endTime) {
        this.holder = dao;
        this.localId = localId;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
