package com.mobile.shannon.pax.dictionary.sentence

/** A row of the sentence page's list, under the name controllers/CallbackTask uses. */
typealias SentenceMultiItem = SentenceStatus
