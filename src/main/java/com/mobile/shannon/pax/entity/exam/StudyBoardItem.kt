package com.mobile.shannon.pax.entity.exam

/**
 * An entry of the study board; module tells its kind (3 is listening), tag names the exam or book.
 */
data class StudyBoardItem(val module: Int, val tag: String?)
