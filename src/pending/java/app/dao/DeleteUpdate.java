package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Deletes or updates the row matching rowId using the owner's shared statement, and returns the
 * number of rows affected.
 */
public final class DeleteUpdate implements Callable<Integer> {
    public final BlurEffect owner;
    public final int rowId;

    public DeleteUpdate(BlurEffect owner, int rowId) {
        this.owner = owner;
        this.rowId = rowId;
    }

    /**
     * The owner must have been built with the database constructor. That is the only path that
     * sets renderScript to the database and outputAlloc to a DeleteQueryStatement.
     */
    @Override
    public Integer call() {
        SharedSQLiteStatement sqLiteStatement = (DeleteQueryStatement) this.owner.outputAlloc;
        RoomDatabase database = (PaxRoomDatabase_Impl) this.owner.renderScript;
        SupportSQLiteStatement _stmt = sqLiteStatement.acquire();
        // Binds rowId to the first `?` of the shared statement.
        _stmt.bindLong(1, (long) this.rowId);
        try {
            // The update runs in its own transaction. If executeUpdateDelete throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the change back.
            database.beginTransaction();
            try {
                Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                database.setTransactionSuccessful();
                return _result;
            } finally {
                database.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to the shared pool even if beginTransaction
            // itself throws.
            sqLiteStatement.release(_stmt);
        }
    }
}
