/*
 * Carries start and end indexes and a callback that receives one ReadMark.
 */
package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.ReadMark

data class QueryMyReadMarkByStartEndEvent(val startIndex: Int, val endIndex: Int,
                                          val onQueryCallback: (ReadMark) -> Unit)
