/*
 * Carries a read item's share URL, parent, word category labels, like flag, counts and a list of h
 * entries; the four counts default to 0.
 */
package com.mobile.shannon.pax.entity.read

import d.b.a.a.b.y.h

data class ReadInfoEntity(
    val shareUrl: String?,
    var parent: Int,
    var wordCategoryLabels: List<WordCategoryLabels>?,
    var likeCount: Int = 0,
    val isLike: Boolean,
    var commentCount: Int = 0,
    var shareCount: Int = 0,
    var collectCount: Int = 0,
    val readEntities: ArrayList<h>
)
