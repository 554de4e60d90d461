package com.mobile.shannon.pax.entity.exam

/**
 * A kind of exam or listening resource, picked by tag. Lists also hold entries made locally: a
 * section divider (tag "divider", with name) and the add button (tag "add_frame").
 */
data class ExamTypeEntity(
    val name: String? = null,
    val tag: String? = null,
    val title: String? = null,
    val description: String? = null,
    val count: Int = 0,
    val cover: String? = null
)
