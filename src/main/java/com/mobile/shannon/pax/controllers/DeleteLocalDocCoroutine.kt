/*
 * Returns a scope-bound suspend block that deletes a local entry by id through the word list DAO.
 */
package com.mobile.shannon.pax.controllers

import androidx.room.CoroutinesRoom
import app.dao.DeleteUpdate
import kotlinx.coroutines.CoroutineScope

fun deleteLocalDocCoroutine(id: Int): suspend CoroutineScope.() -> Unit = {
    // Any failure of the delete is swallowed.
    runCatching {
        val wordListDao = PaxDatabaseHolder.wordListDao
        // The true argument makes Room run DeleteUpdate inside a database transaction.
        CoroutinesRoom.execute(wordListDao.db, true, DeleteUpdate(wordListDao, id))
    }
}
