package com.mobile.shannon.pax.entity.algo

import com.google.gson.annotations.SerializedName

/** The article generator's length setting: the tip on how long the article is to be. */
data class GenerateArticleLengthInfo(val article: Article?) {
    data class Article(@SerializedName("word_count_tip") val wordCountTip: String?)
}
