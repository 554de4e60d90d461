/*
 * Event object carrying a single integer theme mode value.
 */
package com.mobile.shannon.pax.entity.sys

data class ThemeChangeEvent(val mode: Int)
