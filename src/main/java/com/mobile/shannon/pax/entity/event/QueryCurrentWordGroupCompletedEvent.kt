/*
 * Pairs table and group ids with a callback that receives a Boolean answer.
 */
package com.mobile.shannon.pax.entity.event

data class QueryCurrentWordGroupCompletedEvent(val tableId: Int, val groupId: Int, val callback: (Boolean) -> Unit)
