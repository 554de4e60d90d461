package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.read.BookPartContent
import java.util.concurrent.Callable

/**
 * The book_table DAO of PaxRoomDatabase: the books kept on the device. Its constructor is the
 * merged RequestBuilder's form taking the database (moved out of it); the fields
 * keep the names BookQuery, InsertBookCallable and TransactionCallable's kind 0 read them by.
 * The parts' texts (book_part_content_table) are kept here through RoomTask's kinds 0 to 2, whose
 * part DAO (CopyUrlListener, in no source) is this one.
 */
class BookDao(`db`: PaxRoomDatabase_Impl) {
  @JvmField var holder: Any? = null
  @JvmField var primary: Any? = null
  @JvmField var secondary: Any? = null
  @JvmField var body: Any? = null
  @JvmField var headers: Any? = null

  init {
    this.holder = Converters()
    this.primary = `db`
    this.secondary = BookInsertAdapter(this, `db`, 0)
    this.body = DeleteOrUpdateAdapter(`db`, 0)
    // The update adapter is created but not kept.
    EntityUpdateAdapter(this, `db`, 0)
    this.headers = DeleteQueryStatement(`db`, 0)
  }

  @JvmField val insertAdapter = RoomInsertionAdapter(this, `db`, 5)
  // Deletes the part whose id is bound first.
  @JvmField val sharedStatement = DeleteQueryStatement(`db`, 1)

  val database get() = primary as PaxRoomDatabase_Impl

  /** The stored text of part partId, or null (RoomTask's kind 0). */
  suspend fun queryPart(partId: String): BookPartContent? {
    val roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM book_part_content_table WHERE id == ?", 1)
    roomQuery.bindString(1, partId)
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal()!!, RoomTask(0, this, roomQuery)) as BookPartContent?
  }

  /** Adds the part's text, or replaces the row of its id (RoomTask's kind 1). */
  suspend fun insertPart(part: BookPartContent) {
    CoroutinesRoom.execute(database, true, RoomTask(1, this, part))
  }

  suspend fun deletePart(partId: String) {
    CoroutinesRoom.execute(database, true, RoomTask(2, this, partId))
  }

  suspend fun deleteAllParts() {
    CoroutinesRoom.execute(database, true, Callable {
      val statement = DeleteQueryStatement(database, 2)
      val compiled = statement.acquire()
      try {
        compiled.executeUpdateDelete()
      } finally {
        statement.release(compiled)
      }
    })
  }

  /** The kept book bookId, or null. */
  suspend fun queryBook(bookId: String): Book? {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM book_table WHERE bookId == ?", 1)
    query.bindString(1, bookId)
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal()!!, BookQuery(this, query, 0)) as Book?
  }

  /** The kept books, the last kept first (a book kept again takes a new row). */
  suspend fun queryAllBooks(): List<Book> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM book_table ORDER BY rowid DESC", 0)
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal()!!, BookQuery(this, query, 1)) as List<Book>
  }

  /** Adds the book, or replaces the row of its bookId. */
  suspend fun insert(book: Book) {
    CoroutinesRoom.execute(database, true, InsertBookCallable(this, book, 0))
  }

  suspend fun delete(book: Book) {
    CoroutinesRoom.execute(database, true, InsertBookCallable(this, book, 1))
  }

  suspend fun deleteAll() {
    CoroutinesRoom.execute(database, true, TransactionCallable(0, this))
  }
}
