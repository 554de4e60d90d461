package com.mobile.shannon.pax.util

/** What a token of a diff is: only in the first text (DELETE), in both (EQUAL), only in the second (INSERT). */
enum class DiffType { DELETE, EQUAL, INSERT }

/** A token of a diff (FileUtils2.diffTokens) with its kind. */
data class DiffToken(val text: String, val type: DiffType)
