package com.mobile.shannon.pax.entity.exam

/** A question's dot in the indicator row: the current one is selected; type is its QUESTION_INDICATOR_* state. */
data class QuestionIndicatorInfo(var isSelected: Boolean = false, var type: String = "QUESTION_INDICATOR_UNFINISHED")
