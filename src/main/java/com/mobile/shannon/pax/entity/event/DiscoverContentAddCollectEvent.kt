/*
 * Event pairing a discover item id, possibly null, with a collect id.
 */
package com.mobile.shannon.pax.entity.event

class DiscoverContentAddCollectEvent(val discoverId: String?, val collectId: Int)
