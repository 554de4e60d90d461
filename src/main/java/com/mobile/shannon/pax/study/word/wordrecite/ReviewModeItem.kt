package com.mobile.shannon.pax.study.word.wordrecite

/**
 * One recite mode of the review-mode chooser: name is its key ("卡片", "拼写", ...), title what
 * the row shows, isVip whether only members may pick it.
 */
data class ReviewModeItem(
    val isVip: Boolean,
    val name: String,
    val lightIcon: Int,
    val title: String,
    val darkIcon: Int
)
