/*
 * Carries a list position and start and end indexes, plus a callback that receives one ReadMark.
 */
package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.ReadMark

data class QueryMyReadMarkByListPositionEvent(val position: Int, val startIndex: Int,
                                              val endIndex: Int, val onQueryCallback: (ReadMark) -> Unit)
