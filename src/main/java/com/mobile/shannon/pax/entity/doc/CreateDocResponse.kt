/*
 * pax_id of the doc the server created.
 */
package com.mobile.shannon.pax.entity.doc

data class CreateDocResponse(val pax_id: Long)
