package app.shared.common.core.study.board.cache

import com.mobile.shannon.pax.entity.exam.StudyBoardItem

/** The user's study board as the study page last loaded it. */
object BoardCache {
    val list = mutableListOf<StudyBoardItem>()
}
