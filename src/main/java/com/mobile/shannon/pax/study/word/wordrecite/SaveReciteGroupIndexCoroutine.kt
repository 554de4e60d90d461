/*
 * Stores a table's current recite group as a credential. For example, table 7 at position 3 saves
 * "3" under the key "7_CURRENT_RECITE_GROUP_INDEX".
 */
package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.UserSession as UserController

internal class SaveReciteGroupIndexCoroutine(private val wordTableId: Int, private val position: Int) {

    suspend fun run() {
        UserController.changeCredential("${wordTableId}_CURRENT_RECITE_GROUP_INDEX", "$position")
    }
}
