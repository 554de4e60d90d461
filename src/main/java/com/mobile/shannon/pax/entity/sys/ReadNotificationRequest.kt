/*
 * Gson request body that sends one notification id under the key "id".
 */
package com.mobile.shannon.pax.entity.sys

import com.google.gson.annotations.SerializedName

data class ReadNotificationRequest(@SerializedName("id") val id: Long)
