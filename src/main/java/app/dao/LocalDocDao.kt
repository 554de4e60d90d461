package app.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent
import java.util.concurrent.Callable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The local documents of PaxRoomDatabase: pax_local_doc_table (a document's name, folder, server id
 * and sync state), and pax_local_doc_content_table (its text and earlier texts) through its
 * contentDao, the merged LocalDataStore's database form. Its row's insert and delete are RoomTask's
 * kinds 7 and 8 (the StatementHolder RoomTask names is this DAO), the text row's kinds 4 to 6.
 */
class LocalDocDao(@JvmField val database: PaxRoomDatabase_Impl) {
    /** The database, by the name the document store's Room calls give it (WorkDocManager.renameDoc). */
    val db get() = database
    @JvmField val contentDao = LocalDocContentDao(database)
    // The full-row update's binding: the 15 columns, then localId for its WHERE.
    private val rowBinder = DeleteOrUpdateAdapter(database, 11)
    /** Adds the document, or replaces the row of its localId (RoomTask's kind 7). */
    @JvmField val insertAdapter = object : EntityInsertionAdapter<PaxLocalDoc>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `pax_local_doc_table` (`localId`,`id`,`uid`,`parentId`,`name`,`previewString`,`type`,`content`,`usn`,`nameDirty`,`contentDirty`,`editing`,`createTime`,`updateTime`,`metadata`) " +
                "SELECT ?,?,?,?,?,?,?,?,?,?,?,?,?,?,? WHERE ? IS NOT NULL"

        override fun bind(statement: SupportSQLiteStatement, value: PaxLocalDoc) = rowBinder.bind(statement, value)
    }
    // Deletes the row of the localId bound first (RoomTask's kind 8).
    @JvmField val sharedStatement = DeleteQueryStatement(database, 16)
    // Empties pax_local_doc_table (TransactionCallable's kind 1).
    @JvmField val deleteStatement = DeleteQueryStatement(database, 17)
    // The statements of the first commit's callables on this DAO (DeleteByIdCallable, UpdateCallable,
    // UpdateDeleteCallable, DeleteTwoKeysCallable), each of the kind whose placeholders it binds.
    @JvmField val renameWithUsnStatement = DeleteQueryStatement(database, 19)
    @JvmField val renameByLocalIdStatement = DeleteQueryStatement(database, 20)
    @JvmField val renameByIdStatement = DeleteQueryStatement(database, 18)
    @JvmField val contentDirtyStatement = DeleteQueryStatement(database, 11)
    @JvmField val updateByLocalIdStatement = DeleteQueryStatement(database, 12)

    suspend fun getDoc(localId: String): PaxLocalDoc? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM pax_local_doc_table WHERE localId == ?", 1)
        query.bindString(1, localId)
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal()!!, Callable { readDocs(query).firstOrNull() })
    }

    /** The user's documents (uid is the user id). */
    suspend fun getDocs(uid: String): List<PaxLocalDoc> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM pax_local_doc_table WHERE uid=?", 1)
        query.bindString(1, uid)
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal()!!, Callable { readDocs(query) })
    }

    private fun readDocs(query: RoomSQLiteQuery): List<PaxLocalDoc> {
        val cursor = DBUtil.query(database, query, false, null)
        try {
            val docs = ArrayList<PaxLocalDoc>()
            while (cursor.moveToNext()) docs.add(read(cursor))
            return docs
        } finally {
            cursor.close()
            query.release()
        }
    }

    private fun read(c: Cursor): PaxLocalDoc {
        fun text(column: String) = c.getString(CursorUtil.getColumnIndexOrThrow(c, column))
        fun number(column: String) = c.getLong(CursorUtil.getColumnIndexOrThrow(c, column))
        return PaxLocalDoc(
            text("localId"), number("id"), text("uid"), number("parentId"), text("name"),
            text("previewString"), text("type"), text("content"), number("usn"), number("nameDirty").toInt(),
            number("contentDirty").toInt(), number("editing").toInt(), number("createTime"), number("updateTime"),
            text("metadata")
        )
    }
}

/** The text row of localId, or null (LocalDataStore's getLocalDocContent: RoomTask's kind 4). */
suspend fun LocalDocContentDao.getContent(localId: String): PaxLocalDocContent? =
    suspendCoroutineUninterceptedOrReturn<Any?> { getLocalDocContent(localId, it) } as PaxLocalDocContent?

/** The database, by the name the document store's Room calls give it. */
val LocalDocContentDao.db get() = database
