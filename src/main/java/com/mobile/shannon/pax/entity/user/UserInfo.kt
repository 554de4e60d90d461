package com.mobile.shannon.pax.entity.user

/**
 * The logged-in user. The var fields change locally after a bind, unbind or rename.
 * leftSize and accountSize are in bytes; registerTime is in seconds.
 */
data class UserInfo(
    val id: Long,
    var username: String?,
    val showName: String?,
    val figureUrl: String?,
    var phone: String?,
    var email: String?,
    var passwordExist: Boolean,
    var wechatUnionIdExist: Boolean,
    var wechatName: String?,
    var qqUnionIdExist: Boolean,
    var qqName: String?,
    var huaweiOpenidExist: Boolean,
    var huaweiName: String?,
    var googleSubjectExist: Boolean,
    val leftSize: Long,
    val accountSize: Long,
    val registerTime: Long,
    val vipInfo: VipInfo?,
    val vip_infos: VipInfos?
) {
    /**
     * The user's standard and pro memberships.
     */
    data class VipInfos(val vip: VipInfo?, val vvip: VipInfo?)

    /** Who sees the user's follows, thoughts, read data and study data (all, follow, none), as last picked here. */
    var hideFollow: String? = null
    var hideThoughts: String? = null
    var hideReadData: String? = null
    var hideStudyData: String? = null

    fun noPhoneAndEmail(): Boolean = phone.isNullOrBlank() && email.isNullOrBlank()
}
