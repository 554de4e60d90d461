package com.mobile.shannon.pax.entity.study

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A board of the study page (StudyFragment's board names); its type picks StudyAdapter's layout:
 * 0 the sign-in card, 1 the words recited, 2 the word books, 3 my exams, 4 other resources,
 * 5 today's goal, 6 the translation exercise, -1 a name it does not know.
 */
data class StudyItem(val board: String) : MultiItemEntity {
    override fun getItemType() = when (board) {
        "BOARD_SIGN_IN" -> 0
        "BOARD_RECITE_WORD" -> 1
        "BOARD_WORD_BOOK" -> 2
        "BOARD_EXAM" -> 3
        "BOARD_OTHER_RESOURCE" -> 4
        "BOARD_TODAY_GOAL" -> 5
        "BOARD_TRANSLATION_EXERCISE" -> 6
        else -> -1
    }
}
