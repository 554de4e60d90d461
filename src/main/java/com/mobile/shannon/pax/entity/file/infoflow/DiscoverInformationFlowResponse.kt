/*
 * Holds the discover flow's nodes as a non-null DiscoverItem list.
 */
package com.mobile.shannon.pax.entity.file.infoflow

data class DiscoverInformationFlowResponse(val nodes: List<DiscoverItem>)
