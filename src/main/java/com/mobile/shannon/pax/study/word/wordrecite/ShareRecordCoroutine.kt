/*
 * Loads the study board items and passes the result to a ShareResultHandler built with 5.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.share.ShareResultHandler

internal class ShareRecordCoroutine {

    suspend fun run() {
        StudyDataRepository.loadStudyBoardItems { ShareResultHandler(5)(it) }
    }
}
