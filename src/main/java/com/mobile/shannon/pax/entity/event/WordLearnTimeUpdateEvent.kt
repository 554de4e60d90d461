package com.mobile.shannon.pax.entity.event

/** Posted when a word's learn time changed. */
class WordLearnTimeUpdateEvent(val word: String?)
