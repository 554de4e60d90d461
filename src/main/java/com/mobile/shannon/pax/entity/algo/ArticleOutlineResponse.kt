package com.mobile.shannon.pax.entity.algo

/**
 * Each group is one candidate outline, a list of headings.
 */
data class ArticleOutlineResponse(val outlines_groups: List<List<String>>?)
