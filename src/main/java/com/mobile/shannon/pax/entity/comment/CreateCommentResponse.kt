package com.mobile.shannon.pax.entity.comment

/**
 * id is that of the comment or reply just created.
 */
data class CreateCommentResponse(val id: Int)
