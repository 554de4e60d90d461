/*
 * Writes six kinds of entity into Room tables through one insertion adapter, where `kind` picks
 * both the SQL text and the binding code. `createQuery` and `bind` must agree for each kind: 0 is
 * `Book`, 1 is `PaxLocalDocContent`, 2 is `ReadResponse`, 3 is `WordTranslation`, 5 is
 * `BookPartContent`, and any other value is `WordList`. Collection fields are flattened to JSON
 * with Gson before binding, nullable text becomes SQL NULL, and booleans become 1 or 0. Every
 * statement is INSERT OR REPLACE, so a row that conflicts on a key is overwritten rather than
 * rejected.
 */
package app.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.Gson
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.read.BookPartContent
import com.mobile.shannon.pax.entity.read.ReadResponse
import com.mobile.shannon.pax.entity.word.WordList

/**
 * `kind` is fixed at construction, so each adapter instance only accepts the entity type its kind
 * maps to; passing any other type fails on the cast in `bind` with a ClassCastException.
 */
class RoomInsertionAdapter(
    @JvmField val owner: Any?,
    db: PaxRoomDatabase_Impl,
    @JvmField val kind: Int,
) : EntityInsertionAdapter<Any>(db) {

    /**
     * The column order in each string sets the 1-based placeholder indices that `bind` uses, so
     * adding or reordering a column means changing both branches together.
     */
    override fun createQuery(): String = when (kind) {
        // This statement has 26 columns and 26 placeholders, and they line up one for one with
        // indices 1 to 26 in the kind 0 branch of `bind`.
        0 -> "INSERT OR REPLACE INTO `book_table` (`bookId`,`parts`,`description`,`authorEn`,`authorZh`,`imageUrl`,`thumbnailUrl`,`shareUrl`,`partNum`,`titleEn`,`titleZh`,`difficulty`,`ratingScore`,`bookCreateTime`,`bookUpdateTime`,`totalWordNum`,`partProgressList`,`language`,`pages`,`pageMeasureInfoString`,`version`,`hasAudio`,`hasTranslation`,`share`,`ranks`,`long`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `pax_local_doc_content_table` (`localId`,`content`,`histories`) VALUES (?,?,?)"
        2 -> "INSERT OR REPLACE INTO `read_response_table` (`localId`,`localName`,`shareUrl`,`nodes`,`parent`,`collectID`,`enLabels`,`likeCount`,`isLike`,`commentCount`,`collectCount`,`shareCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `word_table` (`word`,`info`) VALUES (?,?)"
        // A part's text (BookDao's parts; no first-commit adapter writes this table).
        5 -> "INSERT OR REPLACE INTO `book_part_content_table` (`id`,`content`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `word_list_table` (`id`,`words`) VALUES (?,?)"
    }

    /**
     * Room calls this once per entity after preparing the statement from `createQuery`; each
     * branch casts `value` to its entity type and binds every placeholder of that kind's column
     * list.
     */
    override fun bind(statement: SupportSQLiteStatement, value: Any) {
        when (kind) {
            0 -> {
                val entity = value as Book
                statement.bindString(1, entity.bookId)
                val bookParts = entity.parts
                // A null or empty parts list is stored as "" rather than NULL, so readers must
                // treat "" as no parts; a list with two parts becomes a two-element JSON array.
                val partsString = if (!bookParts.isNullOrEmpty()) Gson().toJson(bookParts) else ""
                statement.bindString(2, partsString)
                if (entity.description == null) statement.bindNull(3) else statement.bindString(3, entity.description)
                if (entity.authorEn == null) statement.bindNull(4) else statement.bindString(4, entity.authorEn)
                if (entity.authorZh == null) statement.bindNull(5) else statement.bindString(5, entity.authorZh)
                if (entity.imageUrl == null) statement.bindNull(6) else statement.bindString(6, entity.imageUrl)
                if (entity.thumbnailUrl == null) statement.bindNull(7) else statement.bindString(7, entity.thumbnailUrl)
                statement.bindString(8, entity.shareUrl)
                statement.bindLong(9, entity.partNum.toLong())
                if (entity.titleEn == null) statement.bindNull(10) else statement.bindString(10, entity.titleEn)
                if (entity.titleZh == null) statement.bindNull(11) else statement.bindString(11, entity.titleZh)
                statement.bindLong(12, entity.difficulty.toLong())
                // The rating is widened to a double and stored as a REAL value.
                statement.bindDouble(13, entity.ratingScore.toDouble())
                statement.bindLong(14, entity.bookCreateTime)
                statement.bindLong(15, entity.bookUpdateTime)
                statement.bindLong(16, entity.totalWordNum.toLong())
                val progressList = entity.partProgressList
                // Progress, pages and ranks below follow the same rule as parts: "" when null or
                // empty, JSON otherwise.
                val progressString = if (!progressList.isNullOrEmpty()) Gson().toJson(progressList) else ""
                statement.bindString(17, progressString)
                if (entity.language == null) statement.bindNull(18) else statement.bindString(18, entity.language)
                val pages = entity.pages
                val pagesString = if (!pages.isNullOrEmpty()) Gson().toJson(pages) else ""
                statement.bindString(19, pagesString)
                if (entity.pageMeasureInfoString == null) statement.bindNull(20) else statement.bindString(20, entity.pageMeasureInfoString)
                statement.bindLong(21, entity.version.toLong())
                // The three flags are stored as integers, with true as 1 and false as 0.
                statement.bindLong(22, if (entity.hasAudio) 1L else 0L)
                statement.bindLong(23, if (entity.hasTranslation) 1L else 0L)
                statement.bindLong(24, if (entity.share) 1L else 0L)
                val ranks = entity.ranks
                val ranksString = if (!ranks.isNullOrEmpty()) Gson().toJson(ranks) else ""
                statement.bindString(25, ranksString)
                // The `long` property is bound as text into the last column, index 26.
                if (entity.long == null) statement.bindNull(26) else statement.bindString(26, entity.long)
            }
            1 -> {
                val entity = value as PaxLocalDocContent
                statement.bindString(1, entity.localId)
                if (entity.content == null) statement.bindNull(2) else statement.bindString(2, entity.content)
                val histories = entity.histories
                // Histories use the same "" for null or empty, JSON otherwise encoding as the book
                // lists.
                val historiesString = if (!histories.isNullOrEmpty()) Gson().toJson(histories) else ""
                statement.bindString(3, historiesString)
            }
            2 -> {
                val entity = value as ReadResponse
                statement.bindString(1, entity.localId)
                if (entity.localName == null) statement.bindNull(2) else statement.bindString(2, entity.localName)
                if (entity.shareUrl == null) statement.bindNull(3) else statement.bindString(3, entity.shareUrl)
                val nodes = entity.nodes
                val nodesString = if (!nodes.isNullOrEmpty()) Gson().toJson(nodes) else ""
                statement.bindString(4, nodesString)
                // `parent` and `collectID` bind NULL when absent; otherwise they are widened to
                // Long for the integer columns.
                if (entity.parent == null) statement.bindNull(5) else statement.bindLong(5, entity.parent.toLong())
                if (entity.collectID == null) statement.bindNull(6) else statement.bindLong(6, entity.collectID.toLong())
                val enLabels = entity.enLabels
                val enLabelsString = if (!enLabels.isNullOrEmpty()) Gson().toJson(enLabels) else ""
                statement.bindString(7, enLabelsString)
                // The four counters are bound directly as longs, and `isLike` is stored as 1 or 0.
                statement.bindLong(8, entity.likeCount)
                statement.bindLong(9, if (entity.isLike) 1L else 0L)
                statement.bindLong(10, entity.commentCount)
                statement.bindLong(11, entity.collectCount)
                statement.bindLong(12, entity.shareCount)
            }
            5 -> {
                val entity = value as BookPartContent
                // The entity's `partId` fills the table's `id` column.
                statement.bindString(1, entity.partId)
                if (entity.content == null) statement.bindNull(2) else statement.bindString(2, entity.content)
            }
            3 -> {
                val entity = value as WordTranslation
                statement.bindString(1, entity.word)
                val info = entity.info
                // Unlike the other JSON columns, `info` is serialized even when null, and Gson
                // then writes the text "null". `WordTranslationQuery` parses that text back to a
                // null entity.
                val infoString = Gson().toJson(info)
                statement.bindString(2, infoString)
            }
            else -> {
                val entity = value as WordList
                // The numeric id is widened to Long for the key column.
                statement.bindLong(1, entity.id.toLong())
                val words = entity.words
                // A null or empty word list is stored as "", while a non-empty one is stored as JSON.
                val wordsString = if (words.isNullOrEmpty()) "" else Gson().toJson(words)
                statement.bindString(2, wordsString)
            }
        }
    }
}
