package com.mobile.shannon.pax.entity.event

/** Posted when translations in the word lists are shown or hidden. */
class WordListShowTranslationEvent
