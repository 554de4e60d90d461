package com.mobile.shannon.pax.entity.doc

/**
 * The user's root folders in the store, by the pax id files in them name as parent: My works,
 * the collection, the trash box, and VOID for files that belong to no folder.
 */
enum class PaxFolderType(val id: Long) {
    WORK(0L),
    COLLECTION(-1L),
    TRASHBOX(-2L),
    VOID(-3L),
}
