package com.mobile.shannon.pax.entity.study

/**
 * One daily study goal. setting_text_template reads like "Read # words", '#' standing for
 * target; is_active and target change locally as the user sets goals.
 */
data class LearningTarget(
    val key: String,
    var target: Int,
    var is_active: Boolean,
    val setting_text_template: String?,
    val icon_white: String?,
    val icon_black: String?,
    /** Today's count toward target (the progress rows). */
    val progress: Int = 0
) {
    /**
     * The template's text before the '#', e.g. "Read " for "Read # words".
     */
    val targetDescTextPrefix: String
        get() = setting_text_template?.substringBefore('#') ?: ""
}
