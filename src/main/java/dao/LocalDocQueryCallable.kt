package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.dao.LocalDocDao
import java.util.concurrent.Callable

/**
 * A query of the local documents run by Room (WorkDocManager.loadLocalDocIds, whose mode 2 is the
 * one its callers use): the first column of each row found, read as an id.
 */
class LocalDocQueryCallable(private val dao: LocalDocDao, private val query: RoomSQLiteQuery, private val mode: Int) : Callable<Any?> {
    override fun call(): Any? {
        val cursor = DBUtil.query(dao.db, query, false, null)
        try {
            val ids = ArrayList<Long>()
            while (cursor.moveToNext()) ids.add(cursor.getLong(0))
            return ids
        } finally {
            cursor.close()
            query.release()
        }
    }
}
