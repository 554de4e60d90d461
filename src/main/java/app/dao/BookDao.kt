package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.file.common.Book

/**
 * The book_table DAO of PaxRoomDatabase: the books kept on the device. Its constructor is the
 * merged RequestBuilder's form taking the database (which waits there with the class); the fields
 * keep the names BookQuery, InsertBookCallable and TransactionCallable's kind 0 read them by.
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
    this.secondary = RoomInsertionAdapter(this, `db`, 0)
    this.body = DeleteOrUpdateAdapter(`db`, 0)
    // The update adapter is created but not kept.
    EntityUpdateAdapter(this, `db`, 0)
    this.headers = DeleteQueryStatement(`db`, 0)
  }

  private val database get() = primary as PaxRoomDatabase_Impl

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
