package com.mobile.shannon.pax.entity.event

/**
 * Posted when words are marked mastered ("add") or no longer mastered ("delete").
 */
class MasterWordChangeEvent(val words: List<String>, val action: String)
