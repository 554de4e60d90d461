package dao

import app.dao.DeleteQueryStatement
import app.dao.LocalDocDao
import com.mobile.shannon.pax.entity.doc.PaxLocalDocContent
import java.util.concurrent.Callable

/** Runs the local-document statement of that kind (DeleteQueryStatement) with its values bound in order. */
private fun LocalDocDao.execute(kind: Int, vararg values: Any) {
    val statement = DeleteQueryStatement(database, kind)
    val compiled = statement.acquire()
    values.forEachIndexed { i, value -> if (value is String) compiled.bindString(i + 1, value) else compiled.bindLong(i + 1, (value as Number).toLong()) }
    try {
        compiled.executeUpdateDelete()
    } finally {
        statement.release(compiled)
    }
}

/** The local document of the server id paxId takes its new name, clean, at the server's usn (WorkDocManager.renameDoc). */
class RenameLocalDocCallable(private val dao: LocalDocDao, private val name: String, private val usn: Long, private val paxId: Long) : Callable<Unit> {
    override fun call() = dao.execute(19, name, 0, usn, paxId)
}

/** The local document's text changed at time (seconds): its content is marked to sync (WorkDocManager.saveH5Doc). */
class TouchLocalDocCallable(private val dao: LocalDocDao, private val time: Long, private val localId: String) : Callable<Unit> {
    override fun call() = dao.execute(11, 1, time, localId)
}

/** The local document is renamed at time (seconds): its name is marked to sync (WorkDocManager.updateH5Doc). */
class RenameTouchLocalDocCallable(private val dao: LocalDocDao, private val name: String, private val time: Long, private val localId: String) : Callable<Unit> {
    override fun call() = dao.execute(20, name, 1, time, localId)
}

/** A write of the local documents; kind 5, the one its callers use, keeps a document's text row (WorkDocManager.saveH5Doc). */
class DaoWriteCallable(private val kind: Int, private val dao: LocalDocDao, private val content: PaxLocalDocContent) : Callable<Unit> {
    override fun call() = dao.contentInsertAdapter.insert(content)
}
