package com.mobile.shannon.pax.entity.event

/**
 * Posted when words are added to ("add") or removed from ("delete") the user's word list; source
 * is the page the add came from, when known.
 */
class MyWordListChangeEvent(val action: String, val words: List<String?>, val source: String?, val sentence: String? = null)
