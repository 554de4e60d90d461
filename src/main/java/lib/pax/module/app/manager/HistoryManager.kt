package lib.pax.module.app.manager

import com.mobile.shannon.pax.controllers.StudyDataRepository

/** The word books the user studies lately: those on the study board (module 4), by id. */
object HistoryManager {
    val latestHistoryList: List<String>
        get() = StudyDataRepository.studyBoardItems.orEmpty().filter { it.module == 4 }.mapNotNull { it.tag }
}
