package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/**
 * Filled in after construction. A discover item is saved by its discoverType and discoverID;
 * parent is the folder id and the times are in seconds.
 */
class CreatePaxDocRequest {
    @SerializedName("discover_type") var discoverType: String? = null
    @SerializedName("discover_id") var discoverID: String? = null
    var name: String? = null
    var parent: Long = 0L
    var type: String? = null
    @SerializedName("create_time") var createTime: Long = 0L
    @SerializedName("update_time") var updateTime: Long = 0L
}
