/*
 * Reads and writes word_table translation rows through the shared Room database. Writes hand the
 * words to RoomTask kind 10, which CoroutinesRoom runs as a write, while insert drives the
 * insertion adapter inside its own transaction. Reads acquire a RoomSQLiteQuery, bind the words
 * and pass it to WordTranslationQuery: kind 0 for one row, kind 1 for a list. The result is cast
 * to match. Each read carries a cancellation signal, so cancelling the coroutine also cancels the
 * query.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.dictionary.WordTranslation

/**
 * The word_table DAO of PaxRoomDatabase. Its constructor and queryWordTranslations stood in
 * TaskHolder (kind 0), its inserts in RoomTask (kinds 9 and 10).
 */
class WordDao(db: PaxRoomDatabase_Impl) {
    @JvmField val converters = Converters()
    @JvmField val database = db
    // An insertion adapter of kind 3, which writes word_table.
    @JvmField val insertAdapter = RoomInsertionAdapter(this, db, 3)

    init {
        DeleteOrUpdateAdapter(db, 13)
        EntityUpdateAdapter(this, db, 3)
    }

    /**
     * A single word goes through the list path, so one word and many words share one write.
     */
    suspend fun addWord(word: WordTranslation) = addWords(listOf(word))

    suspend fun addWords(words: List<WordTranslation>) {
        CoroutinesRoom.execute(database, true, RoomTask(10, this, words))
    }

    // Replaces rows with the same word.
    fun insert(words: List<WordTranslation>) {
        with(database) {
            beginTransaction()
            // endTransaction commits only if setTransactionSuccessful was reached, so if the
            // adapter throws, the whole list is rolled back.
            try {
                insertAdapter.insert(words)
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    suspend fun findWord(word: String): WordTranslation? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM word_table WHERE word == ?", 1)
        statement.bindString(1, word)
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal()!!, WordTranslationQuery(this, statement, 0)) as WordTranslation?
    }

    suspend fun queryWordTranslations(words: ArrayList<String>): List<WordTranslation>? {
        val stringBuilder = StringUtil.newStringBuilder()
        stringBuilder.append("SELECT * FROM word_table WHERE word IN (")
        val size = words.size
        // For example, three words give "word IN (?,?,?)", and acquire reserves three arguments to
        // match.
        StringUtil.appendPlaceholders(stringBuilder, size)
        stringBuilder.append(")")
        val statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), size)
        // Bind arguments are numbered from 1, in the order of words.
        var index = 1
        for (word in words) {
            statement.bindString(index, word)
            index++
        }
        val cancellationSignal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(
            database,
            false,
            cancellationSignal,
            WordTranslationQuery(this, statement, 1)
        ) as List<WordTranslation>?
    }
}
