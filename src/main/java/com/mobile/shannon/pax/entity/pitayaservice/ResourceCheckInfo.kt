package com.mobile.shannon.pax.entity.pitayaservice

import com.google.gson.annotations.SerializedName

/**
 * A paper check product. itemType picks how it is shown: 1 price per thousand words,
 * 2 production price, 3 remaining times today, 4 check against the self-built library.
 */
data class ResourceCheckInfo(
    val itemType: Int,
    val specification_id: Int,
    val name: String?,
    val description: String?,
    val times_left: Int,
    val times_usable: Int,
    val words_limit: Int,
    val is_unlimited_times: Boolean,
    val price_thousand_words: Float,
    val production_price: Float,
    val price_single_calculate: Float,
    @SerializedName("is_available") val isAvailable: Boolean
) {
    val isSelfBuiltLibraryCheck: Boolean
        get() = itemType == 4
}
