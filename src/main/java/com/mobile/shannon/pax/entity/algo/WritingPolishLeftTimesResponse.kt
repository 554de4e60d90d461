package com.mobile.shannon.pax.entity.algo

import com.google.gson.annotations.SerializedName

/** The polishes the user has left today, of the day's total. */
class WritingPolishLeftTimesResponse(
    @SerializedName("left_times") val leftTimes: Int,
    @SerializedName("total_times") val totalTimes: Int
)
