package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.study.SortLearningTargetRequest

/**
 * Returns a suspend block that sends the learning target keys in list order to be sorted.
 */
internal fun sortLearningTargetsLambda(keys: List<String>) = suspend {
    StudyDataRepository.dataStore.sortLearningTargets(SortLearningTargetRequest(keys))
}
