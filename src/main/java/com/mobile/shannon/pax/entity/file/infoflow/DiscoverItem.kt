package com.mobile.shannon.pax.entity.file.infoflow

/** A feed node, under the package this feed response names it in (entity/discover/infoflow/DiscoverItem). */
typealias DiscoverItem = com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
