package com.mobile.shannon.pax.collection

import com.mobile.shannon.pax.entity.resource.FolderCoverInfo

/**
 * The folder covers the cover dialog offers: the built-in ones of works (ids from 1) and of
 * collections (ids from 26), each with the colour of the folder name drawn on it, and the user's
 * own uploaded covers ("more" covers, from store/folder_cover/v2), the same for both.
 */
object DefaultFolderCovers {
    val workCovers = listOf(
        FolderCoverInfo(1, null, "#FFFFFF"), FolderCoverInfo(2, null, "#FFFFFF"),
        FolderCoverInfo(3, null, "#333333"), FolderCoverInfo(4, null, "#333333")
    )
    val collectionCovers = listOf(
        FolderCoverInfo(26, null, "#FFFFFF"), FolderCoverInfo(27, null, "#FFFFFF"),
        FolderCoverInfo(28, null, "#333333"), FolderCoverInfo(29, null, "#333333")
    )
    val workMoreCovers = ArrayList<FolderCoverInfo>()
    val collectionMoreCovers = workMoreCovers

    /** The built-in covers' pictures, one colour each, by id. */
    val pictures = mapOf(
        1 to "#3949AB", 2 to "#00897B", 3 to "#FDD835", 4 to "#E0E0E0",
        26 to "#8E24AA", 27 to "#D81B60", 28 to "#FFB74D", 29 to "#AED581"
    )
}
