package dao

import app.dao.LocalDocDao
import java.util.concurrent.Callable

/** Gives the local document of the server id paxId its new name and the server's usn (WorkDocManager.renameDoc). */
class RenameLocalDocCallable(private val dao: LocalDocDao, private val name: String, private val usn: Long, private val paxId: Long) : Callable<Unit> {
    override fun call() {
        val statement = dao.db.compileStatement("UPDATE pax_local_doc_table SET name = ?, usn = ? WHERE id = ?")
        statement.bindString(1, name)
        statement.bindLong(2, usn)
        statement.bindLong(3, paxId)
        statement.executeUpdateDelete()
    }
}
