/*
 * Routes analytics calls down one chain: report hands its arguments to the three-argument
 * logEvent, which forwards only category and event to the two-argument logEvent, so params and
 * immediately are not passed further.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent

object AnalyticsReporter : PaxRequestHelper() {

    private val eventBuffer by lazy {
        mutableListOf<AnalysisEvent>()
    }

    fun logEvent(category: AnalysisCategory, event: AnalysisEvent) {
    }

    fun logEvent(category: AnalysisCategory, event: AnalysisEvent, params: List<String>?) {
        logEvent(category, event)
    }

    /** logEvent under the name MyWorkListActivity uses (immediately: whether it is sent at once). */
    fun report(category: AnalysisCategory, event: AnalysisEvent, params: List<String>? = null, immediately: Boolean = false) {
        logEvent(category, event, params)
    }
}
