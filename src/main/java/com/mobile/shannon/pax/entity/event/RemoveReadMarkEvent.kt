/*
 * Carries a nullable list of ReadMark values; null and empty lists compare unequal.
 */
package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.ReadMark

data class RemoveReadMarkEvent(val readMarks: List<ReadMark>?)
