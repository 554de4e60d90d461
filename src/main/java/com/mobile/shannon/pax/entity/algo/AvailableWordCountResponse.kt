package com.mobile.shannon.pax.entity.algo

import com.google.gson.annotations.SerializedName

/**
 * The words left for AIGC generation. Also posted on the EventBus when it is refreshed.
 */
data class AvailableWordCountResponse(@SerializedName("available_count") val availableCount: Int)
