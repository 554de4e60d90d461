package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.ReadMark

/**
 * 查询阅读批注事件
 * @param position Int
 * @param originContent String
 * @param startIndex Int
 * @param endIndex Int
 * @param onQueryCallback Function1<ReadMark, Unit>
 */
data class QueryMyReadMarkEvent(val position: Int, val originContent: String, val startIndex: Int, val endIndex: Int, val onQueryCallback: (ReadMark) -> Unit)
