package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.google.gson.Gson
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.word.WordList

/**
 * The word_list_table DAO of PaxRoomDatabase. Its constructor stood in BlurEffect, the reading of
 * a row in RoomTask (kind 11), its insert is RoomTask's kind 12.
 */
class WordListDao(db: PaxRoomDatabase_Impl) {
    @JvmField val converters = Converters()
    @JvmField val database = db
    @JvmField val insertAdapter = RoomInsertionAdapter(this, db, 4)
    // Deletes the row whose id is bound first.
    @JvmField val deleteStatement = DeleteQueryStatement(db, 23)

    /** The database, as DeleteLocalDocCoroutine names it. */
    val db get() = database

    init {
        DeleteOrUpdateAdapter(db, 14)
        EntityUpdateAdapter(this, db, 4)
        DeleteQueryStatement(db, 24)
    }

    suspend fun getWordList(id: Int): WordList? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM word_list_table WHERE id == ?", 1)
        query.bindLong(1, id.toLong())
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal()!!, RoomTask(11, this, query)) as WordList?
    }

    fun read(roomQuery: RoomSQLiteQuery): WordList? {
        val query = DBUtil.query(database, roomQuery, false, null)
        try {
            val indexId = CursorUtil.getColumnIndexOrThrow(query, "id")
            val indexWords = CursorUtil.getColumnIndexOrThrow(query, "words")

            return if (query.moveToFirst()) {
                // Here id is read as an Int, unlike the book part query, which reads its id column
                // as a String.
                val id = query.getInt(indexId)
                val words = query.getString(indexWords)
                WordList(id,
                    // A missing or blank words column becomes an empty list
                    if (words != null && !words.isBlank()) Gson().fromJson(words, ListTypeA().type)
                    else emptyList()
                )
            } else {
                null
            }
        } finally {
            query.close()
            roomQuery.release()
        }
    }
}
