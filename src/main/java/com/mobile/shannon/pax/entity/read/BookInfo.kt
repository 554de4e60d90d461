package com.mobile.shannon.pax.entity.read

import com.mobile.shannon.pax.entity.comment.CommentEntity

/**
 * What the book info page shows. A book's is fetched; for other types only titleEn, titleZh and
 * type are filled in locally. comment holds the book's short comments.
 */
data class BookInfo(
    val type: String? = null,
    val titleEn: String? = null,
    val titleZh: String? = null,
    val title_en: String? = null,
    val title_zh: String? = null,
    val author_en: String? = null,
    val author_zh: String? = null,
    val image_url: String? = null,
    val thumbnail_url: String? = null,
    val click_count: Int? = null,
    val word_num_pretty: String? = null,
    val long: String? = null,
    val difficultyStr: String? = null,
    val header: String? = null,
    val comment: List<CommentEntity>? = null
)
