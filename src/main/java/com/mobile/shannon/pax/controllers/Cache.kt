package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.dictionary.WordInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The user's vocabulary as WordRepository keeps it: one entry per word, replaced whole by
 * loadVocabulary. Copy-on-write, so readers on the main thread may iterate while IO adds.
 */
object Cache {
    val vocabInfos = CopyOnWriteArrayList<WordInfo>()
}
