package com.mobile.shannon.pax.entity.event

/** A study board's menu was asked for (board: "BOARD_EXAM", …). */
data class StudyBoardSettingClickEvent(val board: String?)
