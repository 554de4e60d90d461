package app.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.read.ReadResponse
import java.util.concurrent.Callable

/**
 * The read_response_table DAO of PaxRoomDatabase: the texts the article reader kept. Its
 * constructor is the merged BookProgressListener's form taking the database (moved out of it);
 * its writes are ReadResponseTask, its delete-all TransactionCallable's kind 2.
 */
class ReadResponseDao(@JvmField val database: PaxRoomDatabase_Impl) {
    @JvmField val bookInsertAdapter = RoomInsertionAdapter(this, database, 2)
    @JvmField val readResponseHandler = DeleteOrUpdateAdapter(database, 12)
    @JvmField val clearStatement = DeleteQueryStatement(database, 22)

    init {
        DaoUpdateAdapter(this, database, 2)
        DaoStatement(database, 21)
    }

    /** Adds the text, or replaces the row of its localId. */
    suspend fun insert(read: ReadResponse) {
        CoroutinesRoom.execute(database, true, ReadResponseTask(this, read, 0))
    }

    suspend fun delete(read: ReadResponse) {
        CoroutinesRoom.execute(database, true, ReadResponseTask(this, read, 1))
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, TransactionCallable(2, this))
    }

    /** The kept texts, the last kept first (a text kept again takes a new row). */
    suspend fun queryAll(): List<ReadResponse> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM read_response_table ORDER BY rowid DESC", 0)
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal()!!, Callable {
            val cursor = DBUtil.query(database, query, false, null)
            try {
                val reads = ArrayList<ReadResponse>()
                while (cursor.moveToNext()) reads.add(read(cursor))
                reads
            } finally {
                cursor.close()
                query.release()
            }
        })
    }

    private fun read(c: Cursor): ReadResponse {
        fun index(column: String) = CursorUtil.getColumnIndexOrThrow(c, column)
        fun text(column: String): String? = if (c.isNull(index(column))) null else c.getString(index(column))
        fun number(column: String) = c.getLong(index(column))
        // The adapters keep an empty list as "".
        fun <T> list(column: String, type: TypeToken<List<T>>): List<T>? =
            text(column)?.takeIf { it.isNotEmpty() }?.let { Gson().fromJson<List<T>>(it, type.type) }
        return ReadResponse(
            text("localId")!!, text("localName"), text("shareUrl"),
            list("nodes", object : TypeToken<List<ReadResponse.ReadNode>>() {}),
            if (c.isNull(index("parent"))) null else c.getInt(index("parent")),
            if (c.isNull(index("collectID"))) null else c.getInt(index("collectID")),
            list("enLabels", object : TypeToken<List<String>>() {}),
            number("likeCount"), number("isLike") != 0L, number("commentCount"), number("collectCount"), number("shareCount")
        )
    }
}
