package com.mobile.shannon.pax.entity.read

/** A word category shown in reading (an exam word list, or "MY_WORD") and its words. */
data class WordCategoryLabels(val type: String, val words: Collection<String>?)
