/*
 * Saves the dragged order by passing the keys, nulls included, to the repository.
 */
package com.mobile.shannon.pax.study.setting

import com.mobile.shannon.pax.controllers.StudyDataRepository

/**
 * 协程保存目标顺序
 */
internal suspend fun saveTargetOrder(sortedTargets: List<String?>) {
    StudyDataRepository.updateLearningTargets(sortedTargets)
}
