package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.ReadMark

/**
 * 获取精选阅读批注列表事件
 */
data class QueryOpenReadMarkListEvent(val part: Int?, val startIndex: Int = -1, val endIndex: Int = -1, val callback: (List<ReadMark>) -> Unit)
