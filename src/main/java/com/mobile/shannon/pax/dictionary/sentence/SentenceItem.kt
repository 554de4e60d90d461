package com.mobile.shannon.pax.dictionary.sentence

/** A row of the sentence page: SentenceStatus. */
typealias SentenceItem = SentenceStatus
