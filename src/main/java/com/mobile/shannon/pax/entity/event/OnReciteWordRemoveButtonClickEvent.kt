/*
 * Holds one word, possibly null; data-class equality compares that word.
 */
package com.mobile.shannon.pax.entity.event

data class OnReciteWordRemoveButtonClickEvent(val word: String?)
