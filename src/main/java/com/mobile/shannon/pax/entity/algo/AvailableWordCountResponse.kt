package com.mobile.shannon.pax.entity.algo

import com.google.gson.annotations.SerializedName

/**
 * The words left for AIGC generation. Also posted on the EventBus when it is refreshed.
 */
data class AvailableWordCountResponse(@SerializedName("available_count") val availableCount: Int) {
    companion object {
        /** What the words left are: the generators' explanation of the count. */
        @JvmStatic
        fun getAIGCWordsHint(): String = com.bumptech.glide.d_2.k(com.mobile.shannon.pax.R.string.aigc_words_hint)
    }
}
