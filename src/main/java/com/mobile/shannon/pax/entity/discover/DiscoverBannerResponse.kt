package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName

/**
 * The banners and their version; a version above the stored one means they changed. The banner
 * height is heightRatio times its width.
 */
data class DiscoverBannerResponse(
    val version: Int,
    @SerializedName("height_ratio") val heightRatio: Float,
    val banners: List<Banner>?
)
