/*
 * Sends a list of target keys to the repository as the new targets.
 */
package com.mobile.shannon.pax.study.setting

import com.mobile.shannon.pax.controllers.StudyDataRepository

/**
 * 协程保存目标顺序
 */
internal suspend fun reorderTargets(list: List<String>) {
    StudyDataRepository.updateLearningTargets(list)
}
