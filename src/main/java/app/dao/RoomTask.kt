/*
 * Runs one Room database operation, chosen by kind, on whatever thread invokes this Callable. Each
 * task pairs a source that holds a database, insert adapters or a shared statement with one
 * argument, and call casts both to what the chosen branch needs. Reads map the first row of a
 * prepared query to an entity. Inserts and updates run in a transaction that is marked successful
 * only after the work succeeds, so endTransaction either commits it or rolls it back. Inserts
 * return Unit, updates return the affected row count, kinds 9 to 11 return whatever the delegated
 * method returns, and any other kind returns null.
 */
package app.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.google.gson.Gson
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity
import com.mobile.shannon.pax.entity.read.BookPartContent
import com.mobile.shannon.pax.entity.word.WordList
import java.util.concurrent.Callable

/**
 * If source or argument does not match the casts of the branch that kind selects, call throws
 * ClassCastException.
 */
class RoomTask (
    @JvmField val kind: Int,
    @JvmField val source: Any?,
    @JvmField val argument: Any?
) : Callable<Any?> {


    // Kind 13, the device id (its constructor took the holder and a context), is DeviceIdTask,
    // which waits in src/pending.


    override fun call(): Any?{
        when(kind){
            0->{
                val db = (source as CopyUrlListener).database as PaxRoomDatabase_Impl
                val roomQuery = (argument as RoomSQLiteQuery)
                val query = DBUtil.query(db,roomQuery,false,null)
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the query does not
                    // select the named column.
                    val indexId = CursorUtil.getColumnIndexOrThrow(query,"id")
                    val indexContent = CursorUtil.getColumnIndexOrThrow(query,"content")
                    // Only the first row is mapped, and an empty result gives null.
                    return if (query.moveToFirst()){
                        BookPartContent(query.getString(indexId), query.getString(indexContent))
                    }else{
                        null
                    }
                }finally {
                    // The cursor is closed and the query released to Room's pool in every case, so
                    // the same RoomSQLiteQuery must not be passed to another task.
                    query.close()
                    roomQuery.release()
                }
            }
            1->{
                val db = (source as CopyUrlListener).database as PaxRoomDatabase_Impl
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the insert back.
                db.beginTransaction()
                try {
                    ((source as CopyUrlListener).insertAdapter as BookPartContentInsertAdapter).insert(argument as BookPartContent)
                    db.setTransactionSuccessful()
                    return Unit
                }finally {
                    db.endTransaction()
                }
            }
            2->{
                // The shared statement is acquired for this call and bound with the argument as
                // its only parameter, index 1.
                val sharedStatement = (source as CopyUrlListener).sharedStatement as DaoStatement
                val db = (source as CopyUrlListener).database as PaxRoomDatabase_Impl
                val statement = sharedStatement.acquire()
                statement.bindString(1, argument as String)


                try {with(db){

                    beginTransaction()
                    try {
                        with(statement){
                            // executeUpdateDelete gives the number of rows changed, for example 0
                            // when no row matches the bound string, and that count is the result.
                            val index = executeUpdateDelete()
                            setTransactionSuccessful()
                            return index
                        }

                    } finally {
                        endTransaction()
                    }
                }}finally {
                    // Release runs after the transaction ends, so the statement goes back to its
                    // holder whether the update committed or threw.
                    sharedStatement.release(statement)
                }
            }
            3->{
                with((source as ExamDao).database){
                    beginTransaction()
                    try {
                        (source as ExamDao).examInsertAdapter.insert(argument as TranslateExamEntity)
                        setTransactionSuccessful()
                        return Unit
                    }finally {
                        endTransaction()
                    }
                }}
            4->{
                val db = (source as LocalDocContentDao).database as PaxRoomDatabase_Impl
                val roomQuery = argument as RoomSQLiteQuery
                val query = DBUtil.query(db,roomQuery,false,null)
                try {
                    // Rows are keyed by localId; content and histories are nullable, so each is
                    // checked with isNull before reading.
                    val indexId = CursorUtil.getColumnIndexOrThrow(query,"localId")
                    val indexContent = CursorUtil.getColumnIndexOrThrow(query,"content")
                    val indexHistories = CursorUtil.getColumnIndexOrThrow(query,"histories")
                    return if (query.moveToFirst()){
                        val localId = query.getString(indexId)
                        val content = if(query.isNull(indexContent))null else{query.getString(indexContent)}
                        val histories = if (query.isNull(indexHistories)) null else query.getString(indexHistories)
                        PaxLocalDocContent(
                            localId,
                            content,
                            // A missing or blank histories column becomes an empty list
                            if (histories != null && !histories.isBlank()) Gson().fromJson(histories, HistoriesTypeToken().type)
                            else emptyList()
                        )
                    }else{
                        null
                    }
                }finally {
                    query.close()
                    roomQuery.release()
                }



            }
            5 ->{

                with((source as LocalDocContentDao).database as PaxRoomDatabase_Impl){

                        beginTransaction()
                        try {
                            with((source as LocalDocContentDao).insertAdapter as DaoInsertAdapter) {
                                insert(argument as PaxLocalDocContent)
                            }
                            setTransactionSuccessful()
                            return Unit
                        } finally {
                            endTransaction()
                        }}
            }
            6->{
                // This repeats kind 2's acquire, bind, update and release sequence against the
                // local doc content statement.
                val sharedStatement = (source as LocalDocContentDao).sharedStatement as DaoStatement
                val db = (source as LocalDocContentDao).database as PaxRoomDatabase_Impl
                val statement = sharedStatement.acquire()
                statement.bindString(1, argument as String)


                try {with(db){

                    beginTransaction()
                    try {
                        with(statement){
                            val index = executeUpdateDelete()
                            setTransactionSuccessful()
                            return index
                        }

                    } finally {
                        endTransaction()
                    }
                }}finally {
                    sharedStatement.release(statement)
                }
            }
            7->{
                with((source as StatementHolder).database){
                    beginTransaction()
                    try {
                        with((source as StatementHolder).insertAdapter){
                            insert(argument as PaxLocalDoc)
                            setTransactionSuccessful()
                            return Unit
                        }

                    } finally {
                        endTransaction()
                    }
                }}

            8->{
                // This is the same update pattern, but StatementHolder's members are typed, so
                // only the source needs a cast.
                val sharedStatement = (source as StatementHolder).sharedStatement
                val db = (source as StatementHolder).database
                val statement = sharedStatement.acquire()
                statement.bindString(1, argument as String)


                try {with(db){

                    beginTransaction()
                    try {
                        with(statement){
                            val index = executeUpdateDelete()
                            setTransactionSuccessful()
                            return index
                        }

                    } finally {
                        endTransaction()
                    }
                }}finally {
                    sharedStatement.release(statement)
                }
            }
            9->{
                // A single translation is wrapped in a one-element list so it takes the same list
                // insert as kind 10.
                return (source as WordDao).insert(listOf(argument as WordTranslation))
            }
            10->{
                return (source as WordDao).insert(argument as List<WordTranslation>)
            }
            11->{
                // Mapping and closing the query are left to WordListDao.read.
                return (source as WordListDao).read(argument as RoomSQLiteQuery)
            }
            12->{
                // The word list insert follows the same commit-or-rollback pattern as kinds 1, 3,
                // 5 and 7.
                with((source as WordListDao).database){
                    beginTransaction()
                    try {
                        with((source as WordListDao).insertAdapter){
                            insert(argument as WordList)
                            setTransactionSuccessful()
                            return Unit
                        }
                    } finally {
                        endTransaction()
                    }
                }}
            // Kind 13 (the device id) stood here: DeviceIdTask, in src/pending.
            else -> return null
        }
    }

}
