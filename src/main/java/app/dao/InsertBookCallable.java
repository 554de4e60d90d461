/*
 * Performs one write of a Book through the DAO inside a database transaction, with kind choosing
 * both the operation and the return type. Kind 0 inserts the book through the DAO's insertion
 * adapter and returns Kotlin's Unit. Any other kind passes the book to the delete-or-update
 * adapter and returns how many rows it affected.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl;
import com.mobile.shannon.pax.entity.file.common.Book;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertBookCallable implements Callable<Object> {
    public InsertBookCallable(BookDao requestBuilder, Book book, int kind) {
        this.kind = kind;
        this.holder = requestBuilder;
        this.book = book;
    }

    public final int kind;
    public final BookDao holder;
    public final Book book;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                BookDao requestBuilder = this.holder;
                // primary must be the Room database implementation; otherwise the cast throws
                // ClassCastException before any transaction starts.
                RoomDatabase database = (PaxRoomDatabase_Impl) requestBuilder.primary;
                database.beginTransaction();
                try {
                    ((RoomInsertionAdapter) requestBuilder.secondary).insert(book);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default: {
                BookDao requestBuilder = this.holder;
                RoomDatabase database = (PaxRoomDatabase_Impl) requestBuilder.primary;
                database.beginTransaction();
                try {
                    // handle binds the book into the adapter's compiled statement and executes it,
                    // giving the count of rows changed.
                    int handle = ((DeleteOrUpdateAdapter) requestBuilder.body).handle(this.book);
                    database.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
