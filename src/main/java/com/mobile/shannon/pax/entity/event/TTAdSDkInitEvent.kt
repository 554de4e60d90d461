/*
 * Carries one Boolean outcome flag; data class equality compares only that flag.
 */
package com.mobile.shannon.pax.entity.event

data class TTAdSDkInitEvent(val isSuccess: Boolean)
