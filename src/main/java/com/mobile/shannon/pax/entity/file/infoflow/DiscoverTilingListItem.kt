package com.mobile.shannon.pax.entity.file.infoflow

/** A feed row laid out as tiles: it holds what a multi-item row does (its set's id, title and items). */
typealias DiscoverTilingListItem = DiscoverMultiListItem
