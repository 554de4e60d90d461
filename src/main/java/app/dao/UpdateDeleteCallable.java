/*
 * Runs one of two shared local-document statements inside a transaction and returns the
 * changed-row count as an Integer. The two constructors differ only in parameter order, and that
 * order sets kind: (dao, String, long) gives kind 0, and (dao, long, String) gives kind 1. call
 * then uses kind to pick the statement and its binding order.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateDeleteCallable implements Callable {
    public UpdateDeleteCallable(LocalDocDao dao, String localId, long start) {
        this.kind = 0;
        this.holder = dao;
        this.localId = localId;
        this.timestamp = start;
    }

    /**
     * For example, new UpdateDeleteCallable(dao, 5000L, "a") has kind 1 and binds 1, 5000, "a".
     */
    public final int kind;
    public final LocalDocDao holder;
    public final String localId;
    public final long timestamp;

    @Override 
    public final Object call() {
        switch (this.kind) {
            case 0: {
                SharedSQLiteStatement sharedStatement = this.holder.renameByIdStatement;
                RoomDatabase roomDatabase = this.holder.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // Kind 0 binds localId, a fixed 1 and the timestamp, in that order.
                statement.bindString(1, localId);
                statement.bindLong(2, 1);
                statement.bindLong(3, timestamp);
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
            // Only kind 1 reaches here, since the constructors set no other value.
            default: {
                SharedSQLiteStatement sharedStatement = this.holder.contentDirtyStatement;
                RoomDatabase roomDatabase = this.holder.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // Kind 1 binds the fixed 1 and the timestamp before localId, the reverse of kind
                // 0's placement.
                statement.bindLong(1, 1);
                statement.bindLong(2, timestamp);
                statement.bindString(3, localId);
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
                    // Released in the outer finally, so a failed update still frees the shared
                    // statement.
                    sharedStatement.release(statement);
                }
            }
        }
    }

    public UpdateDeleteCallable(LocalDocDao dao, long start, String localId) {
        this.kind = 1;
        this.holder = dao;
        this.timestamp = start;
        this.localId = localId;
    }
}
