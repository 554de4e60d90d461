/*
 * Prepares Room UPDATE statements for five tables, with `caseIndex` choosing the table.
 * `createQuery` gives the SQL, and `bind` fills its placeholders in the same order for one entity.
 * In each statement the last placeholder is the primary key used by the WHERE clause. Nullable
 * text and number fields are bound as SQL NULL. Booleans are bound as 1 or 0, and list fields go
 * through the Gson rule in the class comment.
 */
package app.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.Gson
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.read.ReadResponse
import com.mobile.shannon.pax.entity.word.WordList

/**
 * Update adapter shared by several tables; [caseIndex] selects the table and [delegate] is the
 * owning DAO. Empty or missing lists are stored as an empty string, others as Gson JSON.
 */
class EntityUpdateAdapter(val `delegate`: Any?, `database`: PaxRoomDatabase_Impl, val `caseIndex`: Int) : EntityDeletionOrUpdateAdapter<Any?>(`database`) {
  /**
   * Case 0 is `book_table`, 1 `pax_local_doc_content_table`, 2 `read_response_table` and 3
   * `word_table`. Any other value means `word_list_table`. Each SET clause rewrites the key column
   * too, and `bind` passes the same key there and in WHERE, so the row keeps its key.
   */
  public override fun createQuery(): String {
    when (caseIndex) {
      // This has 26 SET placeholders plus one in WHERE, so case 0 of `bind` must fill indexes 1 to
      // 27.
      0 ->       return "UPDATE OR ABORT `book_table` SET `bookId` = ?,`parts` = ?,`description` = ?,`authorEn` = ?,`authorZh` = ?,`imageUrl` = ?,`thumbnailUrl` = ?,`shareUrl` = ?,`partNum` = ?,`titleEn` = ?,`titleZh` = ?,`difficulty` = ?,`ratingScore` = ?,`bookCreateTime` = ?,`bookUpdateTime` = ?,`totalWordNum` = ?,`partProgressList` = ?,`language` = ?,`pages` = ?,`pageMeasureInfoString` = ?,`version` = ?,`hasAudio` = ?,`hasTranslation` = ?,`share` = ?,`ranks` = ?,`long` = ? WHERE `bookId` = ?"
      1 ->       return "UPDATE OR ABORT `pax_local_doc_content_table` SET `localId` = ?,`content` = ?,`histories` = ? WHERE `localId` = ?"
      2 ->       return "UPDATE OR ABORT `read_response_table` SET `localId` = ?,`localName` = ?,`shareUrl` = ?,`nodes` = ?,`parent` = ?,`collectID` = ?,`enLabels` = ?,`likeCount` = ?,`isLike` = ?,`commentCount` = ?,`collectCount` = ?,`shareCount` = ? WHERE `localId` = ?"
      3 ->       return "UPDATE OR ABORT `word_table` SET `word` = ?,`info` = ? WHERE `word` = ?"
      else ->       return "UPDATE OR ABORT `word_list_table` SET `id` = ?,`words` = ? WHERE `id` = ?"
    }
  }

  /**
   * Casts `entity` to the type that matches `caseIndex`, so an entity of another type throws
   * ClassCastException. Bind indexes must follow the column order of `createQuery` exactly, or
   * values land in the wrong columns.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
    when (caseIndex) {
      0 -> {
        val book = entity as Book
        statement.bindString(1, book.bookId)
        // For example, an empty `parts` list fails `takeIf`, so it becomes null and column 2 gets
        // "" rather than NULL. A one-element list is bound as its JSON array text.
        val partsJson: String? = book.parts?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) }
        if (partsJson == null) {
          statement.bindString(2, "")
        } else {
          statement.bindString(2, partsJson)
        }
        // Nullable text columns get SQL NULL, while list columns get an empty string instead.
        if (book.description == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, book.description)
        }
        if (book.authorEn == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, book.authorEn)
        }
        if (book.authorZh == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, book.authorZh)
        }
        if (book.imageUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, book.imageUrl)
        }
        if (book.thumbnailUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, book.thumbnailUrl)
        }
        // `shareUrl` is bound with no null branch, unlike the text fields around it.
        statement.bindString(8, book.shareUrl)
        statement.bindLong(9, book.partNum.toLong())
        if (book.titleEn == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, book.titleEn)
        }
        if (book.titleZh == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, book.titleZh)
        }
        statement.bindLong(12, book.difficulty.toLong())
        statement.bindDouble(13, book.ratingScore.toDouble())
        // Creation and update times are stored as integers widened to long.
        statement.bindLong(14, book.bookCreateTime.toLong())
        statement.bindLong(15, book.bookUpdateTime.toLong())
        statement.bindLong(16, book.totalWordNum.toLong())
        val progressJson: String? = book.partProgressList?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) }
        if (progressJson == null) {
          statement.bindString(17, "")
        } else {
          statement.bindString(17, progressJson)
        }
        if (book.language == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, book.language)
        }
        val pagesJson: String? = book.pages?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) }
        if (pagesJson == null) {
          statement.bindString(19, "")
        } else {
          statement.bindString(19, pagesJson)
        }
        if (book.pageMeasureInfoString == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, book.pageMeasureInfoString)
        }
        statement.bindLong(21, book.version.toLong())
        // The three booleans become 1 or 0 in integer columns 22 to 24.
        val hasAudio: Int = if (book.hasAudio) 1 else 0
        statement.bindLong(22, hasAudio.toLong())
        val hasTranslation: Int = if (book.hasTranslation) 1 else 0
        statement.bindLong(23, hasTranslation.toLong())
        val share: Int = if (book.share) 1 else 0
        statement.bindLong(24, share.toLong())
        val ranksJson: String? = book.ranks?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) }
        if (ranksJson == null) {
          statement.bindString(25, "")
        } else {
          statement.bindString(25, ranksJson)
        }
        if (book.long == null) {
          statement.bindNull(26)
        } else {
          statement.bindString(26, book.long)
        }
        // This is the WHERE placeholder, and it holds the same `bookId` as index 1.
        statement.bindString(27, book.bookId)
      }
      // This statement has three SET placeholders plus the `localId` key in WHERE.
      1 -> {
        val content = entity as PaxLocalDocContent
        statement.bindString(1, content.localId)
        if (content.content == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, content.content)
        }
        val historiesJson: String? = content.histories?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) }
        if (historiesJson == null) {
          statement.bindString(3, "")
        } else {
          statement.bindString(3, historiesJson)
        }
        statement.bindString(4, content.localId)
      }
      // This statement has twelve SET placeholders plus the `localId` key in WHERE, at index 13.
      2 -> {
        val response = entity as ReadResponse
        statement.bindString(1, response.localId)
        if (response.localName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, response.localName)
        }
        if (response.shareUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, response.shareUrl)
        }
        val nodesJson: String? = response.nodes?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) }
        if (nodesJson == null) {
          statement.bindString(4, "")
        } else {
          statement.bindString(4, nodesJson)
        }
        // `parent` and `collectID` are nullable numbers, so each is bound as NULL or as a long.
        if (response.parent == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, response.parent.toLong())
        }
        if (response.collectID == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, response.collectID.toLong())
        }
        val labelsJson: String? = response.enLabels?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) }
        if (labelsJson == null) {
          statement.bindString(7, "")
        } else {
          statement.bindString(7, labelsJson)
        }
        // The counters and the like flag fill integer columns 8 to 12.
        statement.bindLong(8, response.likeCount.toLong())
        val isLike: Int = if (response.isLike) 1 else 0
        statement.bindLong(9, isLike.toLong())
        statement.bindLong(10, response.commentCount.toLong())
        statement.bindLong(11, response.collectCount.toLong())
        statement.bindLong(12, response.shareCount.toLong())
        statement.bindString(13, response.localId)
      }
      3 -> {
        val translation = entity as WordTranslation
        statement.bindString(1, translation.word)
        // `info` is always run through Gson, with no empty-string case, so a null `info` is stored
        // as the text "null".
        val infoJson: String = Gson().toJson(translation.info)
        statement.bindString(2, infoJson)
        statement.bindString(3, translation.word)
      }
      else -> {
        val wordList = entity as WordList
        // The numeric `id` is bound both as the new value and as the WHERE key at index 3.
        statement.bindLong(1, wordList.id.toLong())
        // A null or empty list becomes "" and anything else becomes JSON.
        val wordsJson: String = if (wordList.words.isNullOrEmpty()) "" else Gson().toJson(wordList.words)
        statement.bindString(2, wordsJson)
        statement.bindLong(3, wordList.id.toLong())
      }
    }
  }
}
