package com.mobile.shannon.pax.entity.exam

import com.google.gson.annotations.SerializedName

/** Marks an exam as completed or not for the signed-in user. */
class SetExamCompletedRequest(val id: String, @SerializedName("is_completed") val isCompleted: Boolean)
