package com.mobile.shannon.pax.controllers

/** The analytics reporter (AnalyticsReporter), under the name DialogAction imports. */
typealias AnalysisReporter = AnalyticsReporter
