/*
 * Event carrying a list position, source text, start and end indices, and a callback that takes a
 * ReadMark.
 */
package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.ReadMark

data class ReadMarkLocalQueryEvent(
    val position: Int,
    val originContent: String,
    val startIndex: Int,
    val endIndex: Int,
    val onQueryCallback: (ReadMark) -> Unit
)
