package com.mobile.shannon.pax.user.setting

/**
 * One privacy setting came (userConfig; null when the request failed): its label on the account
 * settings page, by action: 5 the thoughts, 6 the study data, 7 the read data, 8 the follows.
 */
class TemplateClickListener(private val activity: AccountSettingActivity, private val action: Int) : (Any?) -> Unit {
    override fun invoke(visibility: Any?) {
        val view = when (action) {
            5 -> activity.binding.tvMyThoughts
            6 -> activity.binding.tvStudyData
            7 -> activity.binding.tvReadingData
            else -> activity.binding.tvFollowRelationship
        }
        AccountSettingActivity.setVisibilityText(activity, view, visibility as String?)
    }
}
