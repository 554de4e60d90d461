/*
 * Runs the owner's shared delete statement with rowId bound to it, inside a transaction, and
 * returns the number of affected rows.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;

import java.util.concurrent.Callable;

public final class DeleteUpdate implements Callable<Integer> {
    public final WordListDao owner;
    public final int rowId;

    public DeleteUpdate(WordListDao owner, int rowId) {
        this.owner = owner;
        this.rowId = rowId;
    }

    @Override
    public Integer call() {
        SharedSQLiteStatement sqLiteStatement = this.owner.deleteStatement;
        RoomDatabase database = this.owner.database;
        // The statement is shared. The outer finally gives it back even if the update throws.
        SupportSQLiteStatement _stmt = sqLiteStatement.acquire();
        // rowId fills the statement's first parameter.
        _stmt.bindLong(1, (long) this.rowId);
        try {
            database.beginTransaction();
            try {
                Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                // Without this mark, endTransaction rolls the change back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                database.endTransaction();
            }
        } finally {
            sqLiteStatement.release(_stmt);
        }
    }
}
