package com.mobile.shannon.pax.controllers

/** The analytics reporter (AnalyticsReporter), under the name DialogAction and MultiCallbackListener import. */
typealias AnalysisReporter = AnalyticsReporter
