package app.dao

import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl

// The other DAOs of PaxRoomDatabase, as its _Impl creates them; their Room code is in no source
// (the exams' stands in ExamDao, the books' in BookDao, the read texts' in ReadResponseDao).
class ClozeDao(@JvmField val database: PaxRoomDatabase_Impl)
class ListeningDao(@JvmField val database: PaxRoomDatabase_Impl)
class MultipleChoiceDao(@JvmField val database: PaxRoomDatabase_Impl)

/**
 * The type converters PaxRoomDatabase names. With no annotation processor, the DAOs convert their
 * JSON columns themselves (Gson), so this holds no conversion.
 */
class Converters

/**
 * PaxRoomDatabase's upgrade steps. The sources hold no older schema, so there is none: a file of
 * an older version fails to open (Room's IllegalStateException).
 */
class PaxMigrations

// The names RoomTask and the DAO constructors give the DAOs and adapters they run on: the part DAO
// is BookDao (the book parts' table), the local-document DAO LocalDocDao; the adapters are the
// first commit's.
typealias CopyUrlListener = BookDao
typealias StatementHolder = LocalDocDao
typealias BookPartContentInsertAdapter = RoomInsertionAdapter
typealias DaoInsertAdapter = RoomInsertionAdapter
typealias BookInsertAdapter = RoomInsertionAdapter
typealias DaoUpdateAdapter = EntityUpdateAdapter
typealias DaoStatement = DeleteQueryStatement
typealias HistoriesTypeToken = DocHistoryListToken
