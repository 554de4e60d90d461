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
}
