package com.mobile.shannon.pax.discover.transcript

import com.mobile.shannon.pax.entity.file.TranscriptSet

/**
 * A page of the library has come, of the search (tag 1) or of the whole library (tag 0): the next
 * request asks for the page after it.
 */
class TranscriptPageCallback(private val activity: TranscriptsActivity, private val tag: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        // A search answered after the search was closed is dropped.
        if ((tag == 1) != activity.isSearchMode) return null
        activity.pageIndex++
        @Suppress("UNCHECKED_CAST")
        activity.onTranscriptsLoaded((data as List<TranscriptSet?>).toMutableList())
        return null
    }
}
