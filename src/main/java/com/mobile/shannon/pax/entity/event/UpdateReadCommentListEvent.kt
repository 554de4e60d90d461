package com.mobile.shannon.pax.entity.event

/**
 * Asks the comments panel to update: updateType "local" redraws the rows it has, any other
 * reloads them; description ("add_reply", "delete_reply") tells what changed.
 */
class UpdateReadCommentListEvent(val updateType: String? = null, val description: String? = null)
