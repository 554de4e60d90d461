/*
 * Packs four unrelated jobs into one Callable chosen by kind. Three of them run a parameterless
 * shared statement of a DAO inside a transaction and return the changed-row count, and the fourth
 * stops a download task's worker. The DAO branches share one pattern: acquire the compiled
 * statement, execute it in a transaction, mark the transaction successful, then end the
 * transaction and release the statement in nested finally blocks.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;

import download.DownloadTask;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * kind decides what owner must be: 0 a BookDao, 1 a LocalDocDao, 2 a ReadResponseDao,
 * and anything else a DownloadTask. A mismatch throws ClassCastException.
 */
public final class TransactionCallable implements Callable {
    public final int kind;
    public final Object owner;

    @Override 
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                SharedSQLiteStatement sharedStatement = (DeleteQueryStatement) ((BookDao) owner).headers;
                RoomDatabase database = (PaxRoomDatabase_Impl) ((BookDao) owner).primary;
                // headers must hold a DeleteQueryStatement; the cast fails otherwise.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        Integer result = Integer.valueOf(statement.executeUpdateDelete());
                        database.setTransactionSuccessful();
                        return result;
                    } finally {
                        // Reached on both success and failure; without the earlier
                        // setTransactionSuccessful, the transaction rolls back.
                        database.endTransaction();
                    }
                } finally {
                    // Releasing lets the DAO hand the same compiled statement to the next acquire.
                    sharedStatement.release(statement);
                }
            }
            case 1: {
                SharedSQLiteStatement sharedStatement = (DeleteQueryStatement) ((LocalDocDao) owner).deleteStatement;
                RoomDatabase database = (PaxRoomDatabase_Impl) ((LocalDocDao) owner).database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        Integer result = Integer.valueOf(statement.executeUpdateDelete());
                        database.setTransactionSuccessful();
                        return result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
            }
            case 2: {
                SharedSQLiteStatement sharedStatement = (DeleteQueryStatement) ((ReadResponseDao) owner).clearStatement;
                RoomDatabase database = (PaxRoomDatabase_Impl) ((ReadResponseDao) owner).database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        Integer result = Integer.valueOf(statement.executeUpdateDelete());
                        database.setTransactionSuccessful();
                        return result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
            }
            default: {
                DownloadTask lock = (DownloadTask) this.owner;
                // Locking the task makes the worker check and the cancel a single step with
                // respect to other code that synchronizes on the same task.
                synchronized (lock) {
                    DownloadTask downloadTask = (DownloadTask) this.owner;
                    if (downloadTask.worker != null) {
                        // The worker is released before isRunning is checked, so the cancel and
                        // the progress reset depend on the state left after that release.
                        downloadTask.releaseWorker();
                        DownloadTask downloadTask2 = (DownloadTask) this.owner;
                        if (downloadTask2.isRunning()) {
                            ((DownloadTask) this.owner).cancelTask();
                            ((DownloadTask) this.owner).progress = 0;
                        }
                    }
                }
                // The download branch yields null rather than a count.
                return null;
            }
        }
    }

    public TransactionCallable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
