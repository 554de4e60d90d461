/*
 * Sets the lock on the doc pax_id when lock is true and clears it when false.
 */
package com.mobile.shannon.pax.entity.doc

data class LockPaxDocRequest(val pax_id: Long, val lock: Boolean)
