package com.mobile.shannon.pax.entity.read

/**
 * markId is the id of the mark just created.
 */
data class CreateReadMarkResponse(val markId: Int)
