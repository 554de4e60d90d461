package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.file.common.PaxDoc

/** A folder of my works tapped on the discover page's my-works row, posted on the EventBus. */
data class MyWorkFolderChooseEvent(val paxDoc: PaxDoc)
