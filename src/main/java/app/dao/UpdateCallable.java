/*
 * Runs the DAO's shared rename-by-local-id statement inside a transaction with four parameters and
 * returns the changed-row count as an Integer.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateCallable implements Callable {
    public final LocalDocDao holder;
    public final String content;
    public final String localId;
    public final long updateTime;
    @Override
    public final Object call() {
        SharedSQLiteStatement sharedStatement = holder.renameByLocalIdStatement;
        RoomDatabase roomDatabase = holder.database;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The bind order differs from the constructor's: localId, a fixed 1, updateTime, then
        // content. For example, ("a", 5000, "x") binds "a", 1, 5000, "x".
        statement.bindString(1, localId);
        statement.bindLong(2, 1);
        statement.bindLong(3, updateTime);
        statement.bindString(4, content);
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
            // Returns the reused statement to the DAO even if the transaction throws.
            sharedStatement.release(statement);
        }
    }

    public UpdateCallable(LocalDocDao dao, String localId, long updateTime, String content) {
        this.holder = dao;
        this.localId = localId;
        this.updateTime = updateTime;
        this.content = content;
    }
}
