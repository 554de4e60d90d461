/*
 * Pairs a non-null board string with a non-null tag string.
 */
package com.mobile.shannon.pax.entity.exam

data class StudyBoardItemRequest(val board: String, val tag: String)
