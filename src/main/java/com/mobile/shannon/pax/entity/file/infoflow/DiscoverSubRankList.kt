package com.mobile.shannon.pax.entity.file.infoflow

import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem

/** One list of a rank node (DiscoverRankListItem): its set (id, title) and the set's first items. */
data class DiscoverSubRankList(val id: Int, val title: String?, val preview: List<DiscoverItem>)
