package com.mobile.shannon.pax.entity.pitayaservice

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * A paper check product. itemType picks how it is shown: 1 price per thousand words,
 * 2 production price, 3 remaining times today, 4 check against the self-built library.
 * extra tells why an unavailable product cannot be used.
 */
data class ResourceCheckInfo(
    @SerializedName("itemType") val item_type: Int,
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
    @SerializedName("is_available") val isAvailable: Boolean,
    val extra: Extra? = null
) : MultiItemEntity {
    override fun getItemType(): Int = item_type

    val isSelfBuiltLibraryCheck: Boolean
        get() = item_type == 4

    /** The server's word on the product; message() is the reason it is unavailable. */
    class Extra(private val message: String?) {
        fun message(): String? = message
    }
}
