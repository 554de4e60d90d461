package com.mobile.shannon.pax.entity.user

/**
 * vipType is "free", "vip" or "vvip"; vipDurationString says how long it lasts.
 */
data class VipInfo(val vipType: String?, val vipDurationString: String?) {
    /**
     * 0 for no membership, so only a weight above 0 counts as a member.
     */
    fun vipWeight(): Int = when (vipType) {
        "vvip" -> 2
        "vip" -> 1
        else -> 0
    }
}
