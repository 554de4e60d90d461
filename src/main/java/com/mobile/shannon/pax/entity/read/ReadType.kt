/*
 * Pairs each reading category with its request string and resolves a string back through a table
 * built once from all constants.
 */
package com.mobile.shannon.pax.entity.read

enum class ReadType(val requestType: String) {
    SAMPLE("sample"),
    POEM("poem"),
    QUOTE("quote"),
    TRANSCRIPT("transcript"),
    BOOK("book"),
    BLOG("blog"),
    VIDEO("video"),
    AUDIO("audio"),
    GOODREADS("goodreads"),
    ESSAY("essay"),
    ANCIENT("ancient"),
    COMIC("comic"),
    ;

    companion object {
        private val map: Map<String, ReadType> = values().associate { it.requestType to it }

        /**
         * Null or unknown strings give null.
         */
        fun get(requestType: String?): ReadType? = map[requestType]
    }
}
