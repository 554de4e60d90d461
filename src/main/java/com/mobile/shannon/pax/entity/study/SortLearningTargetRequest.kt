package com.mobile.shannon.pax.entity.study

/**
 * The active goals' keys in their new order.
 */
data class SortLearningTargetRequest(val keys: List<String?>)
