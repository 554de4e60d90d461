package com.mobile.shannon.pax.entity.event

/**
 * Posted when a word's mastered state is changed from a word card or a group's word list; a word
 * card names the word and what was done ("mastered", "cancel_mastered", "delete").
 */
class OnWordCardButtonClickEvent(val word: String? = null, val action: String? = null)
