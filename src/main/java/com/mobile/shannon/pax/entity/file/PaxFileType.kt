package com.mobile.shannon.pax.entity.file

/**
 * The kinds of file the store and the discover feed hand out; requestType is the name the server
 * uses for the kind (PaxDoc.type, the "type" of read requests).
 */
enum class PaxFileType(val requestType: String) {
    SAMPLE("sample"),
    POEM("poem"),
    TRANSCRIPT("transcript"),
    BOOK("book"),
    TXT("txt"),
    BLOG("blog"),
    VIDEO("video"),
    AUDIO("audio"),
    GOODREADS("goodreads"),
    BRIEF("brief"),
    EXAM("exam"),
    WORD("word"),
    WORDBOOK("wordbook"),
    DELTA("delta"),
    DOC("doc"),
    FOLDER("folder"),
    PDF("pdf"),
    IMAGE("image"),
    HTML("html"),
    UNKNOWN("unknown"),
    ;

    companion object {
        private val map: Map<String, PaxFileType> = values().associateBy { it.requestType }

        /** Null for a null or unknown request type; matching is exact. */
        fun get(requestType: String?): PaxFileType? = map[requestType]
    }
}
