/*
 * Runs the DAO's shared update-by-local-id statement with two string parameters inside a
 * transaction and returns the changed-row count as an Integer.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteTwoKeysCallable implements Callable {
    public final LocalDocDao holder;
    public final String firstKey;
    public final String secondKey;
    @Override
    public final Object call() {
        SharedSQLiteStatement sharedStatement = holder.updateByLocalIdStatement;
        RoomDatabase roomDatabase = holder.database;
        // The statement is reused across calls, so it is released in the outer finally whether or
        // not the update succeeds.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, firstKey);
        statement.bindString(2, secondKey);
        try {
            // Ending the transaction without setTransactionSuccessful, as happens when
            // executeUpdateDelete throws, rolls the update back.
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

    public DeleteTwoKeysCallable(LocalDocDao dao, String firstKey, String secondKey) {
        this.holder = dao;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }
}
