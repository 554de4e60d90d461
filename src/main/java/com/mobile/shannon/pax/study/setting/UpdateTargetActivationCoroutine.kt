package com.mobile.shannon.pax.study.setting

import com.mobile.shannon.pax.controllers.StudyDataRepository

/**
 * 协程更新目标激活状态
 */
internal suspend fun updateTargetActivation(key: String, isActivated: Boolean) {
    // Activation maps to "add" and deactivation to "delete", and no target value is sent.
    StudyDataRepository.updateLearningTarget(key, null, if (isActivated) "add" else "delete")
}
