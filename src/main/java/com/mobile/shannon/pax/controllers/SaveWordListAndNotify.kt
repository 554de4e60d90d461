/*
 * Returns a block that stores a word list through Room, then rebuilds the shared word list infos
 * from the custom lists, and only then calls onSuccess on the main thread.
 */
package com.mobile.shannon.pax.controllers

import androidx.room.CoroutinesRoom
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder as WordListCache
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.word.WordList
import app.dao.RoomTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun SaveWordListAndNotify(
    id: Int,
    wordList: List<String>,
    onSuccess: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    val dao = WordListCache.wordListDao
    // Stores the word list through the DAO's Room callable, inside a transaction
    CoroutinesRoom.execute(dao.database as PaxRoomDatabase_Impl, true, RoomTask(12, dao, WordList(id, wordList)))

    WordListCache.getWordListInfos().let {
        // The list is cleared and refilled in place, so anything holding this same list object
        // sees the new contents.
        it.clear()
        it.addAll(WordListCache.getCustomWordLists())
    }

    withContext(Dispatchers.Main) { onSuccess() }
}
