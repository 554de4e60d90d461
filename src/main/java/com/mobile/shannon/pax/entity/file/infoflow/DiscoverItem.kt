package com.mobile.shannon.pax.entity.file.infoflow

import com.mobile.shannon.pax.entity.file.common.PaxDoc

/** A feed item as a document (type, metadata), as camera2/interop/e's case 14 reads it: PaxDoc. */
typealias DiscoverItem = PaxDoc
