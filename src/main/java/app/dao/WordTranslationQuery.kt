/*
 * Runs a prepared Room query on `word_table` through the owning `WordDao`'s database and maps rows
 * to `WordTranslation`. With kind 0 it returns the first row or null, and with any other kind it
 * returns a list of all rows. The `info` column holds JSON that Gson parses into a
 * `WordTranslationEntity`. The cursor is closed and the query released in `finally` whatever the
 * outcome, so each instance can be called only once.
 */
package app.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.google.gson.Gson
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.entity.dictionary.WordTranslationEntity
import java.util.concurrent.Callable

class WordTranslationQuery(
    @JvmField val owner: WordDao,
    @JvmField val query: RoomSQLiteQuery,
    @JvmField val kind: Int
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        0 -> {
            val db = owner.database
            val statement = query
            // The query runs without copying the cursor and with no cancellation signal.
            val cursor = DBUtil.query(db, statement, false, null)
            try {
                // Both lookups throw if the query's result lacks a `word` or `info` column.
                val wordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "word")
                val infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info")
                var result: WordTranslation? = null
                if (cursor.moveToFirst()) {
                    val word = cursor.getString(wordIndex)
                    // A NULL column passes a null string to Gson, which returns null. The text
                    // "null" that the adapter writes for a missing entity also parses to null.
                    val infoString = if (cursor.isNull(infoIndex)) null else cursor.getString(infoIndex)
                    val info: WordTranslationEntity? = Gson().fromJson(
                        infoString,
                        WordTranslationEntity::class.java
                    )
                    result = WordTranslation(word, info)
                }
                // The result is null when the query matched no rows; any rows after the first are
                // ignored.
                result
            } finally {
                cursor.close()
                // Releasing the statement gives it back to Room, so this callable must not be run
                // again afterwards.
                statement.release()
            }
        }
        else -> {
            val db = owner.database
            val statement = query
            val cursor = DBUtil.query(db, statement, false, null)
            try {
                val wordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "word")
                val infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info")
                // The list is sized to the row count, and a query with no matches returns an empty
                // list, not null.
                val result = ArrayList<WordTranslation>(cursor.count)
                while (cursor.moveToNext()) {
                    val word = cursor.getString(wordIndex)
                    val infoString = if (cursor.isNull(infoIndex)) null else cursor.getString(infoIndex)
                    val info: WordTranslationEntity? = Gson().fromJson(
                        infoString,
                        WordTranslationEntity::class.java
                    )
                    result.add(WordTranslation(word, info))
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        }
    }
}
