package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.entity.resource.FolderCoverInfo

/** What the cover grid tells of a cover chosen (CollectionActionHandler case 0, DialogItemClickListener kind 0). */
typealias CheckedChangeListener = (FolderCoverInfo?) -> Unit
