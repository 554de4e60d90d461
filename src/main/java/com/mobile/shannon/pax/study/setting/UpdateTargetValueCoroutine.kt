/*
 * Sends a target's new value and method, such as "add" or "update", to the repository.
 */
package com.mobile.shannon.pax.study.setting

import com.mobile.shannon.pax.controllers.StudyDataRepository

/**
 * 协程更新目标值
 */
internal suspend fun updateTargetValue(key: String, target: Int, method: String) {
    StudyDataRepository.updateLearningTarget(key, target, method)
}
