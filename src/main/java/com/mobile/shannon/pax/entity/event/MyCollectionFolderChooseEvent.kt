/*
 * Wraps a single PaxDoc, the only value this event carries.
 */
package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.file.common.PaxDoc

data class MyCollectionFolderChooseEvent(val paxDoc: PaxDoc)
