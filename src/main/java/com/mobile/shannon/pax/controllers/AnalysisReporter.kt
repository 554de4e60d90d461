package com.mobile.shannon.pax.controllers

/** The app's event reporter (AnalyticsReporter) by the name the read mark list's listener uses. */
typealias AnalysisReporter = AnalyticsReporter
