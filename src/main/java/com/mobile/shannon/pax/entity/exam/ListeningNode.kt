package com.mobile.shannon.pax.entity.exam

/**
 * A stretch of a listening transcript.
 */
data class ListeningNode(val content: String?)
