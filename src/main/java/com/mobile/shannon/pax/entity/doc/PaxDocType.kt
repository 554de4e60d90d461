package com.mobile.shannon.pax.entity.doc

/**
 * The kind of a store entry as its list rows tell them apart (TrashListAdapter picks a row's cover
 * by the position); id is the store's type name, DISCOVER standing for every saved feed kind.
 */
enum class PaxDocType(val id: String) {
    DELTA("delta"),
    TXT("txt"),
    PDF("pdf"),
    FOLDER("folder"),
    IMAGE("image"),
    DISCOVER("discover"),
    HTML("html"),
    ;

    companion object {
        /** The kind of a store type name: "doc" is a delta, a feed kind (ReadType) is DISCOVER. */
        fun of(type: String?): PaxDocType = if (type == "doc") DELTA else values().find { it.id == type } ?: DISCOVER
    }
}
