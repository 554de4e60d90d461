/*
 * Response body holding the list of DiscoverItem nodes from the server.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

data class DiscoverInformationFlowResponse(val nodes: List<DiscoverItem>)
