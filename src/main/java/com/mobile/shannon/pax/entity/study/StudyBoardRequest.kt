package com.mobile.shannon.pax.entity.study

/**
 * One study board entry, by type and tag.
 */
data class StudyBoardRequest(val type: String, val tag: String)
