/*
 * Carries an optional action string, which is null when no argument is given.
 */
package com.mobile.shannon.pax.entity.event

data class WordTableSetTopSwitchClickEvent(val action: String? = null)
