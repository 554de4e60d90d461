/*
 * Wraps one feed node: its type string picks a numeric view type for a multi-type list adapter,
 * and metadata carries the node's content as one DiscoverItemMetadata kind.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DiscoverItem(
    var type: String,
    var metadata: DiscoverItemMetadata?
) : MultiItemEntity {
    /** The node's own id (a read record's, by which it is deleted); 0 where the server gives none. */
    var id: Long = 0

    /**
     * Maps the server type string to a constant below by exact, case-sensitive match, so "Book" or
     * any type not listed gives UNKNOWN (-1).
     */
    override fun getItemType(): Int {
        return when (type) {
            "banner" -> BANNER
            "sample_list" -> SAMPLE_LIST
            "book_list" -> BOOK_LIST
            "transcript_list" -> TRANSCRIPT_LIST
            "poetry_lyric_list" -> POETRY_LYRIC_LIST
            "quote_list" -> QUOTE_LIST
            "img_text" -> IMG_TEXT
            "text" -> TEXT
            "book" -> BOOK
            "video" -> VIDEO
            "goodreads" -> GOOD_READS
            "subtitle" -> SUBTITLE
            "essay" -> ESSAY
            "poem" -> POEM
            "transcript" -> TRANSCRIPT
            "sample" -> SAMPLE
            "blog" -> BLOG
            "my_works" -> MY_WORKS
            "my_collection" -> MY_COLLECTION
            "audio" -> AUDIO
            "rank_list" -> RANK_LIST
            else -> UNKNOWN
        }
    }

    /**
     * View type codes are compared by value, not by position in the when above, where QUOTE_LIST
     * (5) follows POETRY_LYRIC_LIST (6), so each code must stay distinct.
     */
    companion object {
        const val BANNER = 1
        const val SAMPLE_LIST = 2
        const val BOOK_LIST = 3
        const val TRANSCRIPT_LIST = 4
        const val QUOTE_LIST = 5
        const val POETRY_LYRIC_LIST = 6
        const val IMG_TEXT = 7
        const val TEXT = 8
        const val BOOK = 9
        const val VIDEO = 10
        const val GOOD_READS = 11
        const val SUBTITLE = 12
        const val ESSAY = 13
        const val POEM = 14
        const val TRANSCRIPT = 15
        const val SAMPLE = 16
        const val BLOG = 17
        const val MY_WORKS = 18
        const val MY_COLLECTION = 19
        const val AUDIO = 20
        const val RANK_LIST = 21
        const val UNKNOWN = -1
    }
}
